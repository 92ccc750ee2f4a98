/*
 * Handles pull-to-refresh and consent form dismissal for the privacy policy activity. A refresh
 * reloads the page and hides the spinner two seconds later. A dismissal logs any consent error,
 * starts the ads SDK at most once when ads may be requested, and rebuilds the options menu if a
 * privacy options entry is required.
 */
package app.callbacks;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.MobileAds;
import com.jaltazo.ruqa.Privacy_policy;

import consent.ConsentError;

import ui.ConsentFormListener;

public final class PrivacyConsentCallback implements ConsentFormListener, SwipeRefreshLayout.OnRefreshListener {

    public final Privacy_policy activity;

    public PrivacyConsentCallback(Privacy_policy activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadPage();
        // The spinner is cleared on a fixed 2000 ms delay posted to the view, not when the page
        // finishes loading.
        activity.swipeRefresh.postDelayed(new DeferredActionRunnable(activity, 0), 2000);
    }

    @Override
    public void onConsentFormDismissed(ConsentError consentError) {
        if (consentError != null) {
            Log.w("UserConsent", String.format("UMP Error (%d): %s", consentError.code, consentError.message));
        }
        // getAndSet(true) lets only the first dismissal that finds ads allowed initialize the SDK.
        if (activity.adManager.consentInformation.canRequestAds() && !activity.adRequested.getAndSet(true)) {
            MobileAds.initialize(activity, new InterstitialLauncher(activity, 3));
        }
        if (activity.adManager.isPrivacyOptionsRequired()) {
            activity.invalidateOptionsMenu();
        }
    }
}
