/*
 * Gives every RecyclerView item the same spacing of 2 dp on all four sides and pads the
 * RecyclerView itself by that amount. Adjacent items therefore sit two spacings apart, and outer
 * items sit two spacings from the list edge.
 */
package net.mivorio.dev608332.app606497;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing = 0;

    public ItemSpacingDecoration(Context context) {
        float spacingdp = 2;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Rounds dp to pixels: at density 1.5, 2 × 1.5 + 0.5 = 3.5, which truncates to 3.
        spacing = (int)(spacingdp * dm.density + 0.5);
    }


    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Runs on every offset query; comparing the left padding keeps the padding from being set
        // again once it matches.
        if (parent.getPaddingLeft() != spacing) {
            parent.setPadding(spacing, spacing, spacing, spacing);
            // With clipping off, items scroll through the padding instead of being cut at its
            // edge.
            parent.setClipToPadding(false);
        }

        outRect.top = spacing;
        outRect.bottom = spacing;
        outRect.left = spacing;
        outRect.right = spacing;
    }
}
