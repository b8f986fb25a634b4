// Stand-in for the Application base class of the AirBop push-messaging SDK, which no package
// registry serves. It adds nothing to Application: no push registration happens.
package net.mivorio.dev608332.app606497;

import android.app.Application;

public class AirBopApplication extends Application {
}
