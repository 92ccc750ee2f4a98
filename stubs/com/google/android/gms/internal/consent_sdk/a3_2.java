package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ui.ConsentFormListener;

/**
 * Stand-in for the shrunk consent information. No consent form is required on this device: once an
 * update was requested, ads may be requested ({@code a()}). Privacy options are not required unless
 * a test sets {@link #privacyOptionsRequired}.
 */
public final class a3_2 {

    public boolean gathered;
    public boolean privacyOptionsRequired;

    public boolean a() {
        return gathered;
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentFormListener listener) {
        gathered = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }
}
