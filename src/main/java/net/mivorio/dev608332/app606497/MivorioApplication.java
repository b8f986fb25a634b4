/*
 * Application class that installs MultiDex while attaching its base context. In onCreate it stores
 * the app Resources and Context in static fields and touches the startup singletons and the ad
 * loader, so they exist before any screen runs. getAppResources returns null until onCreate has
 * set it.
 */
package net.mivorio.dev608332.app606497;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

public class MivorioApplication
        extends AirBopApplication
{
    private static Resources resources;

    private static Context appContext;

    private com.squareup.leakcanary.RefWatcher refWatcher;

    public static Resources getAppResources() {
        return resources;
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before code in secondary dex files is loaded.
        MultiDex.install(this);

    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        refWatcher = com.squareup.leakcanary.RefWatcher.DISABLED;

        resources = getResources();
        appContext = getApplicationContext();

        // Touch the singletons so they are created at startup
        StartupSingleton startupSingleton = StartupSingleton.Holder.INSTANCE;

        AdBannerLoader.init();

        StartupComponent startupComponent = StartupComponent.Holder.INSTANCE;
    }

}
