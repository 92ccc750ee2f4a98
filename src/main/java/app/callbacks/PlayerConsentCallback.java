/*
 * Handles pull-to-refresh and consent form dismissal for the player activity. A refresh reloads
 * the HTML file named in the launching intent. A dismissal logs any consent error, starts the ads
 * SDK at most once when ads may be requested, and rebuilds the options menu when a privacy options
 * entry is required.
 */
package app.callbacks;

import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.MobileAds;
import com.jaltazo.ruqa.PlayerActivity;

import consent.ConsentError;

import ui.ConsentFormListener;

/**
 * Refresh and UMP consent callbacks for the player activity.
 */
public final class PlayerConsentCallback implements ConsentFormListener, SwipeRefreshLayout.OnRefreshListener {

    public final PlayerActivity activity;

    public PlayerConsentCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        String htmlFileName = activity.getIntent().getStringExtra("HTML_FILE_KEY");
        // Without a file name there is nothing to reload, so the spinner is stopped right away.
        if (htmlFileName != null && !htmlFileName.isEmpty()) {
            activity.loadQuranFile(htmlFileName);
        } else {
            activity.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onConsentFormDismissed(ConsentError consentError) {
        if (consentError != null) {
            Log.w("UserConsent", String.format("UMP Error (%d): %s", consentError.code, consentError.message));
        }
        // getAndSet(true) returns the old value, so only the first caller that sees false
        // initializes the SDK; later dismissals skip it.
        if (activity.adManager.consentInformation.canRequestAds() && !activity.adRequested.getAndSet(true)) {
            MobileAds.initialize(activity, new InterstitialLauncher(activity, 2));
        }
        if (activity.adManager.isPrivacyOptionsRequired()) {
            activity.invalidateOptionsMenu();
        }
    }
}
