package consent;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ui.ConsentFormListener;

/**
 * Stand-in for the consent information. No consent form is required on this device: once an
 * update was requested, ads may be requested ({@code canRequestAds()}). Privacy options are not required unless
 * a test sets {@link #privacyOptionsRequired}.
 */
public final class ConsentInformation {

    public boolean gathered;
    public boolean privacyOptionsRequired;

    public boolean canRequestAds() {
        return gathered;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentFormListener listener) {
        gathered = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
