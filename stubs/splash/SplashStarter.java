package splash;

import android.app.Activity;

import legacy.LegacySplashStarter;

/** Stand-in for the splash screen starter from API 31, where the framework draws the splash itself. */
public final class SplashStarter extends LegacySplashStarter {

    public SplashStarter(Activity activity) {
        super(0, activity);
    }
}
