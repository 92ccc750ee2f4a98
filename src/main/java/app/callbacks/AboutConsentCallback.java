/*
 * Finishes About's consent flow. A consent error is only logged, and the rest still runs. The ads
 * SDK is initialized with an InterstitialLauncher for About passed as its second argument. The
 * options menu is invalidated only when privacy options are required.
 */
package app.callbacks;

import android.util.Log;


import com.google.android.gms.ads.MobileAds;
import com.jaltazo.ruqa.About;

import consent.ConsentError;

import ui.ConsentFormListener;

/** About's consent listener: starts the ads SDK once ads may be requested, rebuilds the menu for privacy options. */
public final class AboutConsentCallback implements ConsentFormListener {

    public final int mode;
    public final About activity;

    public AboutConsentCallback(int mode, About activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(ConsentError error) {
        if (error != null) {
            Log.w("UserConsent", String.format("UMP Error (%d): %s", error.code, error.message));
        }
        // The && short-circuits, so the shared flag is claimed only once ads may be requested.
        // getAndSet(true) then lets just the first such completion initialize the SDK, even when
        // consent completes more than once.
        if (activity.consentInformation.consentInformation.canRequestAds() && !activity.adLoadInProgress.getAndSet(true)) {
            MobileAds.initialize(activity, new InterstitialLauncher(activity, 0));
        }
        if (activity.consentInformation.isPrivacyOptionsRequired()) {
            activity.invalidateOptionsMenu();
        }
    }
}
