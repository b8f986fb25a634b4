/*
 * Decodes a Glide input stream into a Palette by peeking at its first byte. A zero byte marks a
 * palette that PaletteEncoder wrote, and the bytes after it go to the injected palette decoder.
 * Any other first byte is taken as image data: the injected bitmap decoder turns it into a Bitmap,
 * and a palette with eight custom targets is generated from that. The bitmap is released once the
 * palette exists.
 */
package net.mivorio.dev608332.app606497;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PaletteDecoder implements com.bumptech.glide.load.ResourceDecoder {
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;
    private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteDecoder(
            com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder,
            com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodePalette(InputStream source, int width, int height) throws IOException {
        // Peeking needs mark and reset, which a BufferedInputStream supplies for streams that lack
        // them.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }
        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        // A read limit of 1 is enough, because only one byte is read before the reset.
        source.mark(1);
        int magic = source.read();
        // An empty stream reads -1, which is not 0, so it goes to the bitmap decoder.
        boolean isBitmap = (magic != 0);
        // Rewinds so the bitmap decoder also sees the first byte, which belongs to the image.
        source.reset();
        com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> result;
        if (isBitmap) {
            com.bumptech.glide.load.engine.Resource<Bitmap> bitmap = bitmapDecoder.decode(source, width, height);
            try {
                // Extract palette from bitmap.
                android.support.v7.graphics.Palette palette = new android.support.v7.graphics.Palette.Builder(bitmap.get())
                        .clearTargets()
                        .addTarget(PaletteTargets.TARGET_A)
                        .addTarget(PaletteTargets.TARGET_B)
                        .addTarget(PaletteTargets.TARGET_C)
                        .addTarget(PaletteTargets.TARGET_D)
                        .addTarget(PaletteTargets.TARGET_E)
                        .addTarget(PaletteTargets.TARGET_F)
                        .addTarget(PaletteTargets.TARGET_G)
                        .addTarget(PaletteTargets.TARGET_H)
                        .generate();

                // Palette.Builder's default filter discards colors such as near-black and
                // near-white. An image made only of those yields no swatches, so a second pass
                // without filters still finds some.
                if (palette.getSwatches().isEmpty()) {
                    // No swatches found: generate again after clearing the builder's list
                    android.support.v7.graphics.Palette.Builder builder = new android.support.v7.graphics.Palette.Builder(bitmap.get())
                            .clearTargets()
                            .addTarget(PaletteTargets.TARGET_A)
                            .addTarget(PaletteTargets.TARGET_B)
                            .addTarget(PaletteTargets.TARGET_C)
                            .addTarget(PaletteTargets.TARGET_D)
                            .addTarget(PaletteTargets.TARGET_E)
                            .addTarget(PaletteTargets.TARGET_F)
                            .addTarget(PaletteTargets.TARGET_G)
                            .addTarget(PaletteTargets.TARGET_H);

                    builder.clearFilters();
                    palette = builder.generate();
                }
                result = new SimpleResource<>(palette);
            } finally {
                // Runs even when palette generation throws, so the bitmap resource is released on
                // both paths once the bitmap decoder has returned it.
                bitmap.recycle();
            }
        } else {
            // Read serialized palette.
            magic = source.read();
            if (magic != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            result = paletteDecoder.decode(source, width, height);
        }

        return result;
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource decode(Object o, int width, int height) throws IOException {
        // The source must be an InputStream; anything else fails the cast.
        return decodePalette((InputStream) o, width, height);
    }

    /**
     * Returns the identifier of this decoder.
     */
    @Override
    public final String getId() {
        // The class's simple name serves as the id, so renaming the class changes it.
        return PaletteDecoder.class.getSimpleName();
    }
}
