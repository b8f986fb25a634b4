/*
 * Abstract dashboard activity that listens for AdapterView item clicks, adding no members.
 */
package net.mivorio.dev608332.app606497;

import android.widget.AdapterView;

public abstract class ActionBarListDashboardActivity
        extends DashboardActivity
        implements AdapterView.OnItemClickListener
{
}
