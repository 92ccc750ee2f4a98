package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import interstitial.FullScreenCallback;
import interstitial.InterstitialHandle;

/**
 * Stand-in for the shrunk loaded interstitial: {@code c(activity)} shows it, and its dismissal is
 * reported on the main looper to the callback set with {@code b(callback)}.
 */
public final class iq extends InterstitialHandle {

    public FullScreenCallback callback;
    public boolean shown;

    public void c(Activity activity) {
        shown = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }

    public void b(FullScreenCallback callback) {
        this.callback = callback;
    }
}
