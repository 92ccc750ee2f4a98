/*
 * Stores the result of an interstitial load on the screen that asked for it. Mode 0 casts the
 * activity to About and any other mode to Privacy_policy. The matching interstitialAd field gets
 * the loaded ad, or null when loading fails. The mode must match the activity's real class, or the
 * cast throws ClassCastException.
 */
package app.callbacks;

import adrequest.LoadError;

import base.BaseActivity;

import com.jaltazo.ruqa.About;
import com.jaltazo.ruqa.Privacy_policy;

import interstitial.InterstitialLoadCallback;
import interstitial.LoadedInterstitial;

public final class AdLoadCallback extends InterstitialLoadCallback {

    public final int mode;
    public final BaseActivity activity;

    public AdLoadCallback(BaseActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onLoaded(Object interstitialAd) {
        switch (mode) {
            case 0: {
                About about = (About) activity;
                about.interstitialAd = (LoadedInterstitial) interstitialAd;
                break;
            }
            default: {
                Privacy_policy policy = (Privacy_policy) activity;
                policy.interstitialAd = (LoadedInterstitial) interstitialAd;
                break;
            }
        }
    }

    @Override
    public final void onLoadFailed(LoadError loadAdError) {
        switch (this.mode) {
            case 0: {
                About about = (About) activity;
                // Setting null on failure drops any ad stored by an earlier load, so the screen
                // never keeps an older result after a failed request.
                about.interstitialAd = null;
                break;
            }
            default: {
                Privacy_policy policy = (Privacy_policy) activity;
                policy.interstitialAd = null;
                break;
            }
        }
    }
}
