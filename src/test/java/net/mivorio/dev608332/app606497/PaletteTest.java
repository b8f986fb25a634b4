/*
 * Runs the palette pipeline under Robolectric with native graphics, so bitmaps are really
 * compressed and decoded. decode() builds one PaletteDecoder from a serialized-palette decoder and
 * a stream bitmap decoder, and png() makes a 16x16 single-colour PNG stream to feed it. The tests
 * cover several paths: image to Palette, and Palette through PaletteEncoder back to bytes and into
 * that same decoder. They also cover a failing stream on each side, PaletteTarget's size request
 * and delivery, and the decode format that Glide reads from the module.
 */
package net.mivorio.dev608332.app606497;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * The Glide palette codecs, PaletteTarget and the Glide module.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaletteTest {
    /**
     * The eight targets a decoded palette must carry, in this order; assertEquals on lists
     * compares order too, so the same targets in another order fail.
     */
    private static final List<android.support.v7.graphics.Target> TARGETS = Arrays.asList(
            PaletteTargets.TARGET_A, PaletteTargets.TARGET_B, PaletteTargets.TARGET_C, PaletteTargets.TARGET_D,
            PaletteTargets.TARGET_E, PaletteTargets.TARGET_F, PaletteTargets.TARGET_G, PaletteTargets.TARGET_H);

    private static Palette decode(InputStream in) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        PaletteDecoder decoder = new PaletteDecoder(new SerializedPaletteDecoder(), new StreamBitmapDecoder(context));
        // SIZE_ORIGINAL on both sides asks for no scaling; the same decoder receives images and
        // encoded palettes alike, which the round-trip test relies on.
        return (Palette) decoder.decode(in, Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
    }

    private static InputStream png(int color) {
        // PNG is lossless, so every decoded pixel keeps exactly this colour; the quality 100 has
        // no effect for PNG.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return new ByteArrayInputStream(out.toByteArray());
    }

    @Test
    public void imageStreamGivesAPaletteOverTheEightTargets() throws Exception {
        InputStream in = RuntimeEnvironment.getApplication().getAssets()
                .open("Gallery89057/gallery_606497_608332_89057/photo_lake.jpg");
        Palette palette = decode(in);
        assertEquals(TARGETS, palette.getTargets());
        int blue = palette.getDominantColor(0);
        // A loose bound rather than an exact colour: the dominant colour must be above 150 in blue
        // and below 80 in red, and the default 0 gives blue 0, so a palette with no swatch fails.
        assertTrue(Color.blue(blue) > 150 && Color.red(blue) < 80);
    }

    @Test
    public void whiteAndBlackImagesStillGiveASwatchThroughTheRetry() throws Exception {
        // The default filter drops colours this near white or black.
        assertTrue(Color.red(decode(png(Color.WHITE)).getDominantColor(Color.BLACK)) > 240);
        // Each default is the opposite colour, so a missing swatch fails its bound: black as
        // default gives red 0, not above 240, and white gives red 255, not below 10.
        assertTrue(Color.red(decode(png(Color.BLACK)).getDominantColor(Color.WHITE)) < 10);
    }

    @Test
    public void encodedPaletteDecodesToTheSameSwatchesAndTargets() throws Exception {
        Palette palette = decode(png(Color.rgb(200, 40, 40)));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // encode() reports success as a boolean instead of throwing, which the broken-stream test
        // checks from the other side.
        assertTrue(new PaletteEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), out));
        // The encoded bytes must start with 0; decode() then gets them with no hint of their kind,
        // so the decoder tells a serialized palette from an image by content alone.
        assertEquals(0, out.toByteArray()[0]);

        Palette read = decode(new ByteArrayInputStream(out.toByteArray()));
        // Swatches, targets and each target's chosen colour must all survive; the per-target loop
        // catches a palette whose swatches match but whose selection differs.
        assertEquals(palette.getSwatches(), read.getSwatches());
        assertEquals(palette.getTargets(), read.getTargets());
        for (android.support.v7.graphics.Target target : TARGETS) {
            assertEquals(palette.getColorForTarget(target, 0), read.getColorForTarget(target, 0));
        }
    }

    @Test
    public void brokenStreamsFail() throws Exception {
        // Every write throws, so encode() must turn the IOException into a false return.
        OutputStream broken = new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                throw new IOException("disk full");
            }
        };
        Resource<Palette> palette = new SimpleResource<>(decode(png(Color.GREEN)));
        assertFalse(new PaletteEncoder(new SerializedPaletteEncoder()).encode(palette, broken));
        try {
            // Four bytes beginning with the same 0 as an encoded palette must still make decode()
            // throw IOException with exactly this message; fail() runs if it returns, and any
            // other exception type escapes the catch.
            decode(new ByteArrayInputStream(new byte[] {0, 1, 2, 3}));
            fail();
        } catch (IOException ex) {
            assertEquals("Cannot read palette", ex.getMessage());
        }
    }

    @Test
    public void paletteTargetAsksForTheOriginalSizeAndHandsThePaletteOn() throws Exception {
        // One-element arrays let the anonymous callbacks store results that the test reads after
        // they return.
        final Palette[] delivered = new Palette[1];
        PaletteTarget target = new PaletteTarget(new PaletteCallback() {
            @Override
            public void onPaletteReady(Palette palette) {
                delivered[0] = palette;
            }
        });
        final int[] size = new int[2];
        target.getSize(new SizeReadyCallback() {
            @Override
            public void onSizeReady(int width, int height) {
                size[0] = width;
                size[1] = height;
            }
        });
        // Asserted right after getSize returns, so the callback must run synchronously, giving
        // SIZE_ORIGINAL for both dimensions.
        assertArrayEquals(new int[] {Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL}, size);
        Palette palette = decode(png(Color.BLUE));
        // null is passed for the transition; the palette must reach the callback as the very same
        // instance.
        target.onResourceReady(palette, null);
        assertSame(palette, delivered[0]);
    }

    @Test
    public void glideFindsTheModuleInTheManifestAndDecodesArgb8888() throws Exception {
        // getDecodeFormat is not public, so reflection reads it; if the method is absent this
        // throws NoSuchMethodException instead of failing an assertion.
        Method format = Glide.class.getDeclaredMethod("getDecodeFormat");
        format.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, format.invoke(Glide.get(RuntimeEnvironment.getApplication())));
    }
}
