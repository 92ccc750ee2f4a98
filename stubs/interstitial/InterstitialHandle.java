package interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adrequest.LoadError;
import adrequest.RequestData;

/**
 * Stand-in for the interstitial ad. There is no ad network here: a load answers on the main
 * looper with an interstitial, or with {@link #nextLoadError} once a test has set it.
 */
public abstract class InterstitialHandle {

    public static LoadError nextLoadError;

    public static void load(Context context, String adUnitId, RequestData request, InterstitialLoadCallback callback) {
        LoadError error = nextLoadError;
        nextLoadError = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                callback.onLoadFailed(error);
            } else {
                callback.onLoaded(new LoadedInterstitial());
            }
        });
    }
}
