/*
 * Abstract contract for a panel behavior: an overall enabled check, a per-view check, an apply
 * step and a priority.
 */
package net.mivorio.dev608332.app606497;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class PanelBehavior {
    protected abstract boolean isEnabled();

    protected abstract boolean isEnabled(Activity activity, View view);

    public abstract boolean apply(Activity activity, ViewGroup container, int themeResId);

    protected abstract int getPriority();
}
