/*
 * ImageView that tints its content with a color filter taken from a tintColor attribute, which may
 * be a color state list resource or a plain color. The color is picked for the current drawable
 * state and applied with SRC_IN, which keeps the content's alpha and replaces its color. Stateful
 * lists are reapplied whenever the drawable state changes.
 */
package net.mivorio.dev608332.app606497;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTintAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadTintAttributes(context, attrs, defStyleAttr);
    }

    private void applyTint() {
        if (tintList != null) {
            // A state missing from the list falls back to 0, fully transparent, which with SRC_IN
            // hides the content.
            int currentColor = tintList.getColorForState(getDrawableState(), 0);
            setColorFilter(currentColor, tintMode);
        }
    }

    private void loadTintAttributes(Context context, AttributeSet attrs, int defStyle) {
        try {
            if (context != null) {
                // defStyle is passed as the default style attribute, so a theme style can supply
                // tintColor.
                final TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyle, 0);

                int tintListResId = a.getResourceId(R.styleable.TintableImageView_tintColor, 0);
                // A resource id goes through AppCompatResources, which resolves color state list
                // files on older platform versions too; otherwise the attribute is read as a
                // literal color.
                if (tintListResId != 0) {
                    tintList = android.support.v7.content.res.AppCompatResources.getColorStateList(context, tintListResId);
                } else {
                    tintList = a.getColorStateList(R.styleable.TintableImageView_tintColor);
                }
                a.recycle();

                applyTint();
            }
        } catch (Resources.NotFoundException e) {
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();

        // A non-stateful list gives the same color in every state, so reapplying would change
        // nothing.
        if (tintList != null && tintList.isStateful()) {
            applyTint();
        }
    }

}
