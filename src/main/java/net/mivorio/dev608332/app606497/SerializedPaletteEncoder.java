/*
 * Writes a Palette to the stream with Java serialization, wrapped in SerializablePalette, in the
 * format SerializedPaletteDecoder reads back. The ObjectOutputStream is flushed but not closed,
 * which leaves the caller's stream open.
 */
package net.mivorio.dev608332.app606497;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements com.bumptech.glide.load.ResourceEncoder {
    /**
     * Wraps what value.get() returns; any IOException, including a field that cannot be serialized,
     * yields false.
     */
    private static boolean writePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> value, OutputStream os) {
        SerializablePalette data = new SerializablePalette(value.get());
        try {
            ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(data);
            // Flushing pushes the bytes buffered in the ObjectOutputStream out to os; without it,
            // the written data could stay in that buffer.
            oos.flush();
            return true;
        } catch (IOException e) {
        }
        return false;
    }

    @Override
    public final boolean encode(Object o, OutputStream outputStream) {
        return writePalette((com.bumptech.glide.load.engine.Resource) o, outputStream);
    }

    /**
     * Returns the identifier of this encoder.
     */
    @Override
    public final String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }
}
