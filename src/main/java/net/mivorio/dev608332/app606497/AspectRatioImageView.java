/*
 * Sizes an ImageView from its drawable's intrinsic aspect ratio. The constructor copies the adjust
 * flags, an optional ancestor id and two ratios into final fields. onMeasure takes the space from
 * the incoming specs minus padding, may cap it by a scaled size of the nearest ancestor with that
 * id, then picks a branch by the flags and hands ImageView.onMeasure exact sizes. Without a
 * drawable or a usable intrinsic size it measures like a plain ImageView.
 */
package net.mivorio.dev608332.app606497;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView
{
    private final boolean adjustWidth;
    private final boolean adjustHeight;
    /**
     * Scale factors for the reference ancestor's width and height; a widthRatio of 0.5 caps the
     * space at half that ancestor's width.
     */
    private final double widthRatio;
    private final double heightRatio;
    private final int referenceViewId;

    public AspectRatioImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        TypedArray a =
                context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView,
                        defStyle, 0);

        // adjustSize is a flag set: bit 1 adjusts the width, bit 2 the height
        adjustWidth = ((a.getInt(R.styleable.AspectRatioImageView_adjustSize, 0) & 1) == 1);
        adjustHeight = ((a.getInt(R.styleable.AspectRatioImageView_adjustSize, 0) & 2) == 2);
        // NO_ID means no reference ancestor. The ancestor search in onMeasure also needs
        // at least one ratio that differs from 1.
        referenceViewId = a.getResourceId(R.styleable.AspectRatioImageView_referenceViewId, View.NO_ID);
        widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1);
        heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1);

        // The TypedArray must not be read after recycle, so every attribute is copied into a field
        // first.
        a.recycle();
    }

    @Override
    protected void onMeasure(int origWidthMeasureSpec, int origHeightMeasureSpec)
    {
        // Padding is removed from the space before scaling and added back onto each exact spec, so
        // the ratio applies to the drawable area only.
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();

        // Only the spec's size is used and its mode is ignored; a 500 px spec with 10 px padding
        // on each side leaves 480.
        double spaceWidth = ((double) MeasureSpec.getSize(origWidthMeasureSpec)) - horizontalPadding;
        double spaceHeight = ((double) MeasureSpec.getSize(origHeightMeasureSpec)) - verticalPadding;

        if (referenceViewId != View.NO_ID && (widthRatio != 1.0 || heightRatio != 1.0))
        {
            View parentView = (View) getParent();
            while (parentView != null)
            {
                int id = parentView.getId();
                if (id == referenceViewId)
                {
                    ViewGroup.LayoutParams params = parentView.getLayoutParams();
                    if (params != null)
                    {
                        double refWidth;
                        double refHeight;
                        // A positive layout size is a fixed pixel size and wins; MATCH_PARENT (-1)
                        // and WRAP_CONTENT (-2) fall back to the ancestor's measured size, which
                        // can still be 0 before it is measured.
                        if (params.width > 0)
                        {
                            // A 600 px wide ancestor with widthRatio 0.5 and 20 px padding gives
                            // refWidth 280.
                            refWidth = params.width * widthRatio - horizontalPadding;
                        }
                        else
                        {
                            refWidth = parentView.getMeasuredWidth() * widthRatio - horizontalPadding;
                        }
                        if (params.height > 0)
                        {
                            refHeight = params.height * heightRatio - verticalPadding;
                        }
                        else
                        {
                            refHeight = parentView.getMeasuredHeight() * heightRatio - verticalPadding;
                        }
                        // Only a positive reference smaller than the space replaces it, so this
                        // step can shrink the space but never grow it.
                        spaceHeight = (refHeight > 0 && spaceHeight > refHeight) ? refHeight : spaceHeight;
                        spaceWidth = (refWidth > 0 && spaceWidth > refWidth) ? refWidth : spaceWidth;
                    }
                    break;
                }


                // The root's parent is not a View, so the search ends there.
                parentView = (parentView.getParent() instanceof View) ? (View) parentView.getParent() : null;
            }
        }

        Drawable d = getDrawable();

        if (d == null)
        {
            super.onMeasure(origWidthMeasureSpec, origHeightMeasureSpec);
            return;
        }

        if (adjustWidth && adjustHeight)
        {
            double w = d.getIntrinsicWidth();
            double h = d.getIntrinsicHeight();

            // getIntrinsicWidth and getIntrinsicHeight return -1 when a drawable has no intrinsic
            // size, and 0 would divide by zero, so both must be positive.
            if (w > 0 && h > 0)
            {
                double widthMulti = Math.abs(spaceWidth / w);
                double heightMulti = Math.abs(spaceHeight / h);
                // The smaller factor makes the image fit both sides: a 200 by 100 drawable in 480
                // by 300 gives factors 2.4 and 3, so 2.4 wins and the result is 480 by 240.
                double multi = Math.min(widthMulti, heightMulti);
                w *= multi;
                h *= multi;
                super.onMeasure(MeasureSpec.makeMeasureSpec(((int)(w + 0.5)) + horizontalPadding,
                                MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(((int)(h + 0.5)) + verticalPadding,
                                MeasureSpec.EXACTLY));
            }
            else
            {
                    super.onMeasure(origWidthMeasureSpec, origHeightMeasureSpec);
            }
        }
        else if (adjustWidth)
        {
            double w = d.getIntrinsicWidth();

            if (w > 0)
            {
                // The width spec passes through unchanged and the height is derived from the space
                // width: 480 wide for a 200 by 100 drawable gives 240 plus vertical padding,
                // forced EXACTLY.
                super.onMeasure(origWidthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(
                                ((int)(spaceWidth * d.getIntrinsicHeight() / w + 0.5))
                                        + verticalPadding, MeasureSpec.EXACTLY));
            }
            else
            {
                super.onMeasure(origWidthMeasureSpec, origHeightMeasureSpec);
            }
        }
        else if (adjustHeight)
        {
            double h = d.getIntrinsicHeight();

            if (h > 0)
            {
                // Mirrors the width case: the height spec passes through and the width is the
                // space height times the drawable's width over its height.
                super.onMeasure(
                        MeasureSpec.makeMeasureSpec(
                                ((int)(d.getIntrinsicWidth() * spaceHeight / h + 0.5))
                                + horizontalPadding, MeasureSpec.EXACTLY),
                        origHeightMeasureSpec);
            } else {
                super.onMeasure(origWidthMeasureSpec, origHeightMeasureSpec);
            }
        }
        else
        {
            super.onMeasure(origWidthMeasureSpec, origHeightMeasureSpec);
        }
    }
}
