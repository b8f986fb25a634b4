// Stand-in for the ad network's settings: the banner placements the app asks for.
package net.mivorio.dev608332.app606497;

public final class AdSettings {
    public enum Placement { CONTENT }
}
