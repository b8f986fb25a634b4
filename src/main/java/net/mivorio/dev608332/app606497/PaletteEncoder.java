/*
 * Writes a palette for Glide's cache as one zero byte followed by the injected encoder's output.
 * PaletteDecoder relies on that leading zero to tell a cached palette from image data.
 */
package net.mivorio.dev608332.app606497;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteEncoder implements com.bumptech.glide.load.ResourceEncoder {
    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> encoder;

    public PaletteEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> encoder) {
        this.encoder = encoder;
    }

    private boolean encodePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> value, OutputStream os) {
        try {
            // The marker must come first; PaletteDecoder peeks at exactly this byte.
            os.write(0);
            return encoder.encode(value, os);
        } catch (IOException e) {
        }
        return false;
    }

    @Override
    public final boolean encode(Object o, OutputStream outputStream) {
        return encodePalette((com.bumptech.glide.load.engine.Resource) o, outputStream);
    }

    /**
     * Returns the identifier of this encoder.
     */
    @Override
    public final String getId() {
        return PaletteEncoder.class.getSimpleName();
    }
}
