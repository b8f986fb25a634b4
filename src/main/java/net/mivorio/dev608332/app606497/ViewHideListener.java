/*
 * Animation listener that sets a view GONE when the animation ends. It holds the view through a
 * weak reference, so the listener does not keep the view alive. If the view has been collected by
 * then, nothing happens.
 */
package net.mivorio.dev608332.app606497;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class ViewHideListener implements Animation.AnimationListener {
    final WeakReference<View> viewRef;
    final int visibility;

    public ViewHideListener(View hideView) {
        this.viewRef = new WeakReference<>(hideView);
        this.visibility = View.GONE;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View hideView = viewRef.get();
        if (hideView != null) {
            hideView.setVisibility(visibility);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
