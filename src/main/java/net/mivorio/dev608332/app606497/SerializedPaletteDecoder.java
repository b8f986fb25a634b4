/*
 * Reads a Palette that SerializedPaletteEncoder wrote with Java serialization. It unwraps the
 * SerializablePalette object and returns its palette as a Glide resource. Any failure, including a
 * wrong object type or an unknown class, is rethrown as an IOException that keeps the cause.
 */
package net.mivorio.dev608332.app606497;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements com.bumptech.glide.load.ResourceDecoder {
    private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> readPalette(InputStream source) throws IOException {
        try {
            // The constructor reads the serialization header, so an empty or foreign stream
            // already fails here.
            ObjectInputStream is = new ObjectInputStream(source);
            SerializablePalette result = (SerializablePalette) is.readObject();
            return new SimpleResource<>(result.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource decode(Object o, int width, int height) throws IOException {
        return readPalette((InputStream) o);
    }

    /**
     * Returns the identifier of this decoder.
     */
    @Override
    public final String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
