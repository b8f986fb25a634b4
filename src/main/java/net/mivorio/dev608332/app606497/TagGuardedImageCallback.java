/*
 * Sets a loaded bitmap on an ImageView only while the view's tag still equals the expected tag,
 * ignoring case. This keeps a view reused for another item from getting a stale image. A soft
 * reference keeps the callback from holding the view; once the view is collected, the result is
 * dropped.
 */
package net.mivorio.dev608332.app606497;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class TagGuardedImageCallback implements PhotoLoader.Callback {
    private final SoftReference<ImageView> viewRef;
    private final String expectedTag;

    public TagGuardedImageCallback(ImageView imageView, String expectedTag) {
        this.viewRef = new SoftReference<>(imageView);
        this.expectedTag = expectedTag;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable drawable) {
        final ImageView v = viewRef.get();
        if (v != null) {
            Object tag = v.getTag();
            // A null or non-String tag means the drawable is not set.
            if (tag != null && tag instanceof String) {
                String viewTag = (String) tag;
                boolean ok = (viewTag == null)
                        ? true : viewTag.equalsIgnoreCase(expectedTag);
                // The tag is cleared afterwards, so a later delivery for the same tag finds null
                // and is ignored.
                if (ok) {
                    v.setImageDrawable(drawable);
                    // Forget view to release references
                    v.setTag(null);
                }
            }
        }
    }
}
