package app.consent;

import android.app.Activity;
import android.content.Context;

import consent.ConsentInformation;

import ui.ConsentFormListener;

/** Gathers the user's consent for ads, once per process, and tells whether privacy options are required. */
public final class ConsentManager {

    private static ConsentManager instance;

    public final ConsentInformation consentInformation = new ConsentInformation();

    private ConsentManager() {
    }

    public static synchronized ConsentManager getInstance(Context context) {
        if (instance == null) {
            instance = new ConsentManager();
        }
        return instance;
    }

    /** Requests the consent information; the listener hears when consent is gathered or failed. */
    public void gatherConsent(Activity activity, ConsentFormListener listener) {
        consentInformation.requestConsentInfoUpdate(activity, listener);
    }

    public boolean isPrivacyOptionsRequired() {
        return consentInformation.privacyOptionsRequired;
    }
}
