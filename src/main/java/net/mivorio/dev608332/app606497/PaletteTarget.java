/*
 * Glide target that hands a decoded Palette to a PaletteCallback instead of showing it in a view.
 * The public constructor asks for the source's original size, so getSize reports it at once and
 * the load does not wait for layout. Failure and clearing only defer to BaseTarget; the callback
 * is called only on success.
 */
package net.mivorio.dev608332.app606497;

import android.graphics.drawable.Drawable;

public final class PaletteTarget extends com.bumptech.glide.request.target.BaseTarget {
    /**
     * Package-visible and not final; while it is null, a loaded palette is dropped.
     */
    PaletteCallback callback;
    private final int width;
    private final int height;

    public PaletteTarget(PaletteCallback callback) {
        this(callback, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
    }

    private PaletteTarget(PaletteCallback callback, int width, int height) {
        super();
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void getSize(com.bumptech.glide.request.target.SizeReadyCallback cb) {
        // SIZE_ORIGINAL on both sides passes this check, so a target built by the public
        // constructor never throws here.
        if (!com.bumptech.glide.util.Util.isValidDimensions(width, height)) {
            throw new IllegalArgumentException(
                    "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
                            + " width: " + width + " and height: " + height
                            + ", either provide dimensions in the constructor or call override()"
            );
        }
        cb.onSizeReady(width, height);
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable drawable) {
        super.onLoadFailed(e, drawable);
    }

    /**
     * Passes the loaded palette to the callback.
     *
     * @param resource   The requested resource.
     * @param glideAnimation The animation supplied with the resource.
     */
    @Override
    public final void onResourceReady(Object resource, com.bumptech.glide.request.animation.GlideAnimation glideAnimation) {
        // The resource must be a Palette, which is what the palette decoders produce.
        android.support.v7.graphics.Palette palette = (android.support.v7.graphics.Palette) resource;
        if (callback != null) {
            callback.onPaletteReady(palette);
        }
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        super.onLoadCleared(drawable);
    }
}
