/*
 * Splits lightness from 0 to 1 into eight equal bands, each aiming at its midpoint.
 */
package net.mivorio.dev608332.app606497;

import android.support.v7.graphics.Target;

/**
 * Eight lightness bands, none exclusive, so a swatch may serve several of them.
 */
final class PaletteTargets {
    static final Target TARGET_A = band(0);
    static final Target TARGET_B = band(1);
    static final Target TARGET_C = band(2);
    static final Target TARGET_D = band(3);
    static final Target TARGET_E = band(4);
    static final Target TARGET_F = band(5);
    static final Target TARGET_G = band(6);
    static final Target TARGET_H = band(7);

    /**
     * For index 3: minimum 0.375, target 0.4375, maximum 0.5. Neighbouring bands share their edge
     * value.
     */
    private static Target band(int index) {
        return new Target.Builder()
                .setExclusive(false)
                .setMinimumLightness(index / 8f)
                .setTargetLightness((index + 0.5f) / 8f)
                .setMaximumLightness((index + 1) / 8f)
                .build();
    }
}
