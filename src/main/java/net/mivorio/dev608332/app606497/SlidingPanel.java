/*
 * Panel that slides in at the bottom of a RelativeLayout parent and slides out again with a fade.
 * setExpanded compares the requested state with the stored flag, then sets layout params and
 * visibility. It also builds an animation set whose length comes from the slideDuration attribute.
 * On collapse the view stays visible until hideListener sets it GONE at the end of the slide.
 * SavedState carries an int through a Parcel.
 */
package net.mivorio.dev608332.app606497;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    /**
     * Milliseconds; the constructor replaces it with the attribute's value.
     */
    private int duration = 300;
    private boolean expanded = false;
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        // The animation duration in milliseconds, 300 when unset.
        duration = a.getInt(R.styleable.SlidingPanel_slideDuration, 300);
        a.recycle();

        // Loaded once and reused for every collapse.
        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setExpanded(boolean expanded, boolean animate) {
        // A call with the current state does nothing, so repeated calls neither restart nor stack
        // animations.
        if (expanded != this.expanded) {
            final Rect drawRect = new Rect();
            // False when no part of the panel is on screen; collapse then hides at once instead of
            // animating.
            boolean isVisible = getLocalVisibleRect(drawRect);

            TranslateAnimation translateAnimation = null;
            AnimationSet set = new AnimationSet(true);
            this.expanded = expanded;
            if (this.expanded) {
                // Replaces the current layout params with full width, wrapped height and bottom
                // alignment, which only a RelativeLayout parent applies.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                setLayoutParams(lp);
                setVisibility(VISIBLE);
                if (animate) {
                    // Starts one panel-height below its place and moves up; an unmeasured panel
                    // has height 0 and so does not move.
                    translateAnimation = new TranslateAnimation(0.0f, 0.0f, getHeight(), 0.0f);
                }
            } else {
                if (animate && isVisible) {
                    translateAnimation = new TranslateAnimation(0.0f, 0.0f, 0.0f, getHeight());
                    // Hiding waits for the slide to finish; otherwise the panel would vanish
                    // before it moves.
                    translateAnimation.setAnimationListener(hideListener);
                    // The fade is added only on collapse; expanding just slides.
                    set.addAnimation(fadeAnimation);
                } else {
                    setVisibility(GONE);
                }
            }

            // Expanding without animation leaves translateAnimation null, so the panel simply
            // appears.
            if (animate && translateAnimation != null) {
                set.addAnimation(translateAnimation);
                // The AnimationSet passes this duration to each child, so the fade and the slide
                // both take 300 ms by default.
                set.setDuration(duration);
                // Factor 1.0 gives a quadratic ease-in: slow at first, fastest at the end.
                set.setInterpolator(new AccelerateInterpolator(1.0f));
                startAnimation(set);
            }
        }
    }

    Animation.AnimationListener hideListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationEnd(Animation animation) {
            setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    };

    static class SavedState extends BaseSavedState {
        int expandedState;

        private SavedState(Parcel source) {
            super(source);
            // Parcel order is the base state first, then this int; writeToParcel writes them in
            // the same order.
            expandedState = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(expandedState);
        }

        /**
         * Creator that Parcelable requires to rebuild SavedState objects and arrays from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR =
                new Parcelable.Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
