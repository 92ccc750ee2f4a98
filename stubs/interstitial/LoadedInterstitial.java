package interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for a loaded interstitial: {@code show(activity)} shows it, and its dismissal is reported
 * on the main looper to the callback set with {@code setFullScreenContentCallback(callback)}.
 */
public final class LoadedInterstitial extends InterstitialHandle {

    public FullScreenCallback callback;
    public boolean shown;

    public void show(Activity activity) {
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenCallback callback) {
        this.callback = callback;
    }
}
