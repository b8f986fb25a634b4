/*
 * Receives the Palette that PaletteTarget gets when a load succeeds.
 */
package net.mivorio.dev608332.app606497;

public interface PaletteCallback {
    void onPaletteReady(android.support.v7.graphics.Palette palette);
}
