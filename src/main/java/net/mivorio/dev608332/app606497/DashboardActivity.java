/*
 * Base for dashboard screens. onCreate either hides the action bar or, while navIndex is still -1,
 * finds this class's position in getNavClassNames by comparing full class names. It then shows the
 * content ad if the subclass asks for it and refreshes the banner loader. The options menu adds a
 * share action to the inflated dashboard menu, and a selected item goes to the share intent if it
 * is the share action, otherwise to NavHelper and then the superclass.
 */
package net.mivorio.dev608332.app606497;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Dashboard
 */
public abstract class DashboardActivity
        extends MivorioActivity
{
    /**
     * Position of this activity in the nav class list, or -1 when no entry matches or the action
     * bar is hidden.
     */
    int navIndex = -1;

    private ImageView backgroundImage;

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        if (shouldHideActionBar())
        {
            ActionBar bar = getSupportActionBar();

            if (bar != null)
            {
                bar.hide();
            }
        }
        else if (navIndex == -1)
        {
            String[] navClasses = getNavClassNames();
            String className = getClass().getName();
            // Entries are relative to the package name: with package p, entry Home matches only
            // class p.Home.
            String packageName = getPackageName() + ".";

            navIndex = -1;

            for (int i = 0, l = navClasses.length; i < l; i++)
            {
                if (className.equals(packageName + navClasses[i]))
                {
                    navIndex = i;
                    break;
                }
            }
        }

        // Do we show the content ad?
        if (showsContentAd())
        {
            LinearLayout layout = (LinearLayout) findViewById(R.id.contentAdLayout);
            AdBannerLoader.show(this, layout);
        }

        // The banner is refreshed on every create, whether or not this screen shows the content
        // ad.
        AdBannerLoader.refresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();

        if (inflater != null)
        {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // Added in code rather than in the menu file; SHOW_AS_ACTION_ALWAYS keeps it in the action
        // bar instead of the overflow menu.
        MenuItem shareMenu = menu.add(0, R.id.share, 0, R.string.options_menu_share);

        if (shareMenu != null)
        {
            shareMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareMenu.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    protected abstract boolean showsContentAd();

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        if (backgroundImage != null)
        {
            backgroundImage.setImageDrawable(null);
            //noinspection deprecation
            backgroundImage.setBackgroundDrawable(null);
            backgroundImage = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = false;

        switch (item.getItemId())
        {
            case R.id.share:
                startActivity(AdsDisabledChecker.createShareIntent(this));
                handled = true;
                break;


            default:
                // The || short-circuits, so the superclass sees the item only when NavHelper does
                // not handle it.
                handled = NavHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onStart()
    {
        super.onStart();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    protected abstract boolean shouldHideActionBar();
}

// End of File
