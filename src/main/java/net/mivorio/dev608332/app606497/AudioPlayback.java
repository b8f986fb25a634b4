/*
 * Holds the three playback states, which travel between components as their enum names.
 */
package net.mivorio.dev608332.app606497;

final class AudioPlayback {
    enum State { Playing, Paused, Stopped }
}
