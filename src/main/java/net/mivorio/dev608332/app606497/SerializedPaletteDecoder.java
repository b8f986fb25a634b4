package net.mivorio.dev608332.app606497;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Width and height are ignored; the whole object is read from the stream.
 */
public class SerializedPaletteDecoder implements com.bumptech.glide.load.e {
    private static com.bumptech.glide.load.b.l<android.support.v7.d.b> readPalette(InputStream source) throws IOException {
        try {
            ObjectInputStream is = new ObjectInputStream(source);
            SerializablePalette result = (SerializablePalette) is.readObject();
            return new c_2<>(result.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final com.bumptech.glide.load.b.l a(Object o, int width, int height) throws IOException {
        return readPalette((InputStream) o);
    }

    /**
     * Returns the identifier of this decoder.
     */
    @Override
    public final String a() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
