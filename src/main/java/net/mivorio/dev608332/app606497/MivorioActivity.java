/*
 * Sets the order every screen follows. super.onCreate calls setupContentView, so a subclass can
 * find its views right after it, and the subclass then calls initLayout itself. Subclasses supply
 * the title, the ad and rating flags and the list of screen classes.
 */
package net.mivorio.dev608332.app606497;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of every screen: the content view is set in onCreate, the title and the Up button in
 * initLayout, and NavHelper sees each options item first.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContentView();
    }

    protected abstract boolean isAdEnabled();

    public abstract String[] getActivityClasses();

    protected abstract boolean isAppRated();

    protected abstract String getActivityTitle();

    protected abstract void setupContentView();

    /**
     * Defaults to the full activity list; a subclass may override it to navigate a different set.
     */
    protected String[] getNavClassNames() {
        return getActivityClasses();
    }

    /**
     * Every screen after the home one (entry 0 of activity_000_classes) shows Up.
     */
    protected void initLayout() {
        setTitle(getActivityTitle());
        ActionBar bar = getSupportActionBar();
        // An index of 0 or less leaves the Up button hidden.
        if (bar != null && NavHelper.findActivityIndex(this) > 0) {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The platform handles the item only when NavHelper returns false.
        return NavHelper.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
    }

    public static class RatingHelper {
        /**
         * A flag kept in the app's default SharedPreferences under key; false until it is set.
         */
        public boolean isRated(Context context, String key) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false);
        }
    }
}
