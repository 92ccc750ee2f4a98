package app.callbacks;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.consent_sdk.a3_2;
import com.jaltazo.ruqa.PlayerActivity;

/**
 * Refresh and UMP consent callbacks for the player activity.
 */
public final class PlayerConsentCallback implements m6.b_2, o2.j {

    public final PlayerActivity activity;

    public PlayerConsentCallback(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // With no file name or an empty one, only the refresh spinner is stopped.
        String htmlFileName = activity.getIntent().getStringExtra("HTML_FILE_KEY");
        if (htmlFileName != null && !htmlFileName.isEmpty()) {
            activity.loadQuranFile(htmlFileName);
        } else {
            activity.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void c(j6.a_2 consentError) {
        // A consent error is only logged; the rest of the method still runs.
        if (consentError != null) {
            Log.w("UserConsent", String.format("UMP Error (%d): %s", consentError.b, consentError.a));
        }
        // getAndSet(true) lets MobileAds start at most once per activity, even if this callback
        // fires repeatedly.
        if (((a3_2) activity.adManager.consentInformation).a() && !activity.focusRequested.getAndSet(true)) {
            MobileAds.a(activity, new InterstitialLauncher(activity, 2));
        }
        // The options menu is rebuilt only when privacy options are required.
        if (activity.adManager.isPrivacyOptionsRequired()) {
            activity.invalidateOptionsMenu();
        }
    }
}
