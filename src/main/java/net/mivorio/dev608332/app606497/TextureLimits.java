/*
 * Mutable statics shared by the views that write them and PhotoLoader.sampleSize, which treats 0
 * as no limit.
 */
package net.mivorio.dev608332.app606497;

/**
 * The largest bitmap a hardware canvas takes, recorded by MaxTextureSizeView and
 * MaxTextureSizeLinearLayout; 0 until one of them has drawn on a hardware canvas.
 */
final class TextureLimits {
    static int maxWidth = 0;
    static int maxHeight = 0;
}
