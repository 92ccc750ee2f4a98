package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads SDK: {@code initialize(context, listener)} starts it, counted in {@link #starts}, and
 * tells the listener on the main looper. There is no ad network here.
 */
public final class MobileAds {

    public static int starts;

    private MobileAds() {
    }

    public interface InitializedListener {
        void showInterstitialAd();
    }

    public static void initialize(Context context, InitializedListener listener) {
        starts++;
        new Handler(Looper.getMainLooper()).post(listener::showInterstitialAd);
    }
}
