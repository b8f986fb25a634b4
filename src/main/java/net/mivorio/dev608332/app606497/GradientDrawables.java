/*
 * Builds a vertical gradient background that is transparent at the top and darkens toward the
 * bottom. It caches the result, so every call returns the same Drawable instance while it stays in
 * the cache. The gradient's colors are computed once, and the PaintDrawable rebuilds the shader at
 * each size it is given.
 */
package net.mivorio.dev608332.app606497;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientDrawables {
    /**
     * LRU cache that holds up to 10 drawables; this class stores only one entry, under a single
     * fixed key.
     */
    private static final LruCache<Integer, Drawable> drawableCache = new LruCache<>(10);

    public static Drawable getBackground() {
        final int cacheKey = -1526726204;

        Drawable drawable = drawableCache.get(cacheKey);
        if (drawable == null) {
            // Twelve evenly spaced color stops; more stops would make the cubic curve smoother.
            final int gradientSteps = 12;
            PaintDrawable d = new PaintDrawable();
            drawable = d;
            d.setShape(new RectShape());
            final int[] colors = new int[gradientSteps];
            int r = Color.red(0xE5000000);
            int g = Color.green(0xE5000000);
            int b = Color.blue(0xE5000000);
            final int refAlpha = Color.alpha(0xE5000000);
            // Alpha eases in cubically from top to bottom
            for (int i = 0; i < gradientSteps; i++) {
                // Example: i = 5 gives stop 5/11 ≈ 0.455, which cubed is ≈ 0.094, so alpha is
                // about 9% of refAlpha. i = 0 gives 0 and i = 11 gives the full refAlpha.
                float stop = (float) i / (gradientSteps - 1);
                float alphaF = stop;
                alphaF = (float) Math.pow(alphaF, 3);
                alphaF = Math.max(0, Math.min(1, alphaF));
                int a = (int) (alphaF * refAlpha);
                colors[i] = Color.argb(a, r, g, b);
            }
            float startX = 0f;
            float startY = 0f;
            float endX = 0f;
            float endY = 1f;
            // resize runs whenever the drawable's bounds change. It scales the unit line (0,0) to
            // (0,1) into a top-to-bottom line over the current height, and CLAMP repeats the end
            // colors beyond it.
            d.setShaderFactory(new ShapeDrawable.ShaderFactory() {
                @Override
                public Shader resize(int width, int height) {
                    return new LinearGradient(width * startX, height * startY, width * endX, height * endY, colors, null, Shader.TileMode.CLAMP);
                }
            });
            drawableCache.put(cacheKey, drawable);
        }

        return drawable;
    }
}
