package ui;

import consent.ConsentError;

/** Stand-in for the consent form listener; the error is null when there is none. */
public interface ConsentFormListener {

    void onConsentFormDismissed(ConsentError error);
}
