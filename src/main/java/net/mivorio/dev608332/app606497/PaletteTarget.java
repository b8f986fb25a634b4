package net.mivorio.dev608332.app606497;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.f.b.a {
    PaletteCallback callback;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback callback) {
        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so this requests the source's
        // original size.
        this(callback, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    private PaletteTarget(PaletteCallback callback, int width, int height) {
        super();
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void a(com.bumptech.glide.f.b.g cb) {
        // Size is fixed at construction; invalid values fail here rather than at delivery.
        if (!com.bumptech.glide.h.h.a(width, height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: " + width + " and height: " + height
                            + ", either provide dimensions in the constructor or call override()"
            );
        }
        cb.a(width, height);
    }

    @Override
    public final void a(Exception e, Drawable drawable) {
        super.a(e, drawable);
    }

    /**
     * Passes the loaded palette to the callback.
     *
     * @param resource   The requested resource.
     * @param glideAnimation The animation supplied with the resource.
     */
    @Override
    public final void a(Object resource, com.bumptech.glide.f.a.c glideAnimation) {
        // The cast assumes the load produced the type this target expects.
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        // With no callback the result is dropped.
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }

    @Override
    public final void b(Drawable drawable) {
        super.b(drawable);
    }
}
