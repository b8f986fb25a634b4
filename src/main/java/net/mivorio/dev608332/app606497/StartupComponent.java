/*
 * Holder idiom: the instance is created when Holder is first accessed.
 */
package net.mivorio.dev608332.app606497;

final class StartupComponent {
    static final class Holder {
        static final StartupComponent INSTANCE = new StartupComponent();
    }
}
