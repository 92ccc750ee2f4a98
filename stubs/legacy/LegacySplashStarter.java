package legacy;

import android.app.Activity;

import com.jaltazo.ruqa.R;

/** Stand-in for the splash screen starter: {@code install()} swaps the splash theme for the app theme. */
public class LegacySplashStarter {

    public final int mode;
    public final Activity activity;

    public LegacySplashStarter(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    public void install() {
        activity.setTheme(R.style.AppTheme);
    }
}
