/*
 * Int codes 0 to 3, each traced by InterstitialTest through show, resume and pause.
 */
package net.mivorio.dev608332.app606497;

/**
 * When InterstitialHelperBase runs the caller's action.
 */
final class InterstitialState {
    static final int BEFORE_LOAD = 0;
    static final int AFTER_LOAD = 1;
    static final int ON_RESUME = 2;
    static final int ON_PAUSE = 3;
}
