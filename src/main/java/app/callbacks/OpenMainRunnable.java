package app.callbacks;

import android.content.Intent;

import com.jaltazo.ruqa.MainActivity;
import com.jaltazo.ruqa.Splash;

/** The splash's next step: opens the main screen and closes the splash. */
public final class OpenMainRunnable implements Runnable {

    public final int mode;
    public final Splash splash;

    public OpenMainRunnable(int mode, Splash splash) {
        this.mode = mode;
        this.splash = splash;
    }

    @Override
    public void run() {
        splash.startActivity(new Intent(splash, MainActivity.class));
        splash.finish();
    }
}
