package app.callbacks;

import android.app.Activity;

import interstitial.FullScreenCallback;

/** The interstitial's content callback on About (1) and the privacy policy (2): the screen closes when the ad is dismissed. */
public final class AdDismissedCallback extends FullScreenCallback {

    public final Activity activity;
    public final int mode;

    public AdDismissedCallback(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        activity.finish();
    }
}
