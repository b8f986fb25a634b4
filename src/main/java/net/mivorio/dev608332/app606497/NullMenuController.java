/*
 * PanelBehavior that does nothing. It reports itself disabled through both isEnabled overloads,
 * apply returns false without side effects, and its priority is 0.
 */
package net.mivorio.dev608332.app606497;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class NullMenuController extends PanelBehavior {

    @Override
    protected final boolean isEnabled() {
        return false;
    }

    @Override
    protected final boolean isEnabled(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean apply(Activity activity, ViewGroup container, int themeResId) {
        return false;
    }

    @Override
    protected final int getPriority() {
        return 0;
    }
}
