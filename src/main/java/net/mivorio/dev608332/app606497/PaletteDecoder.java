package net.mivorio.dev608332.app606497;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Reads a leading marker byte: nonzero means encoded image data, zero means a serialized result
 * written by PaletteEncoder.
 */
public class PaletteDecoder implements com.bumptech.glide.load.e {
    private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
    private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;

    public PaletteDecoder(
            com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder,
            com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodePalette(InputStream source, int width, int height) throws IOException {
        // The first byte must be peeked and put back, which needs mark support.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }
        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }
        source.mark(1);
        int magic = source.read();
        // PaletteEncoder writes a 0 byte first, so any other first byte is treated as image data.
        boolean isBitmap = (magic != 0);
        // Puts the peeked byte back, so the image decoder sees the whole stream.
        source.reset();
        com.bumptech.glide.load.b.l<android.support.v7.d.b> result;
        if (isBitmap) {
            com.bumptech.glide.load.b.l<Bitmap> bitmap = bitmapDecoder.a(source, width, height);
            try {
                // Extract palette from bitmap.
                android.support.v7.d.b palette = new android.support.v7.d.b.a(bitmap.a())
                        .a()
                        .a(PaletteTargets.TARGET_A)
                        .a(PaletteTargets.TARGET_B)
                        .a(PaletteTargets.TARGET_C)
                        .a(PaletteTargets.TARGET_D)
                        .a(PaletteTargets.TARGET_E)
                        .a(PaletteTargets.TARGET_F)
                        .a(PaletteTargets.TARGET_G)
                        .a(PaletteTargets.TARGET_H)
                        .b();

                // The second build runs only when the first one yields an empty list.
                if (Collections.unmodifiableList(palette.a).isEmpty()) {
                    // No swatches found: generate again after clearing the builder's list
                    android.support.v7.d.b.a builder = new android.support.v7.d.b.a(bitmap.a())
                            .a()
                            .a(PaletteTargets.TARGET_A)
                            .a(PaletteTargets.TARGET_B)
                            .a(PaletteTargets.TARGET_C)
                            .a(PaletteTargets.TARGET_D)
                            .a(PaletteTargets.TARGET_E)
                            .a(PaletteTargets.TARGET_F)
                            .a(PaletteTargets.TARGET_G)
                            .a(PaletteTargets.TARGET_H);

                    builder.a.clear();
                    palette = builder.b();
                }
                result = new c_2<>(palette);
            } finally {
                // The bitmap resource is released even if building throws.
                bitmap.c();
            }
        } else {
            // Read serialized palette.
            magic = source.read();
            // Consumes the 0 marker again after reset, so the serialized decoder starts right
            // after it.
            if (magic != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            result = paletteDecoder.a(source, width, height);
        }

        return result;
    }

    @Override
    public final com.bumptech.glide.load.b.l a(Object o, int width, int height) throws IOException {
        // Width and height go to the bitmap decoder only after the marker check.
        return decodePalette((InputStream) o, width, height);
    }

    /**
     * Returns the identifier of this decoder.
     */
    @Override
    public final String a() {
        return PaletteDecoder.class.getSimpleName();
    }
}
