/*
 * Runs a step that was posted for later, chosen by mode. Mode 9 has the About screen load its
 * banner again. Any other mode opens MainActivity from the target and finishes the target.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.jaltazo.ruqa.About;
import com.jaltazo.ruqa.MainActivity;

/** Deferred steps: 9 loads About's banner again, 10 opens the main screen from the splash. */
public final class DelayedStepRunnable implements Runnable {

    public final int mode;
    public final Activity target;

    public DelayedStepRunnable(int mode, Activity target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void run() {
        // With mode 9 the target must be an About, or the cast throws ClassCastException.
        if (mode == 9) {
            ((About) target).loadBannerAd();
        } else {
            target.startActivity(new Intent(target, MainActivity.class));
            target.finish();
        }
    }
}
