/*
 * Drives the licence flow through Robolectric. On first run the main screen opens the licence
 * screen. Accepting records agreement, which the TestSupport helpers read back, and finishes the
 * screen. Declining sets the global AppState exit flag and records nothing. The decline test
 * resets that static flag in a finally block because otherwise it would carry over into later
 * tests.
 */
package com.jaltazo.ruqa;

import static com.jaltazo.ruqa.TestSupport.licenceAgreed;
import static com.jaltazo.ruqa.TestSupport.nextStarted;
import static com.jaltazo.ruqa.TestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.state.AppState;

@RunWith(RobolectricTestRunner.class)
public class LicenseTest {

    @Test
    public void acceptStoresAgreementAndLicenceIsNotShownAgain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent licence = nextStarted();
        assertEquals(LicenseActivity.class.getName(), licence.getComponent().getClassName());
        LicenseActivity screen = Robolectric.buildActivity(LicenseActivity.class, licence).setup().get();
        // The licence screen's web view must have loaded the bundled asset page, read back from
        // the shadow's last loaded URL.
        assertEquals("file:///android_asset/quran.html", shadowOf(screen.webView).getLastLoadedUrl());

        screen.findViewById(R.id.button_license_accept).performClick();
        assertTrue(licenceAgreed());
        assertTrue(screen.isFinishing());

        // Pausing and resuming the same main screen runs its resume path again; with agreement
        // stored, no new activity is expected to start.
        main.pause().resume();
        assertNull(startedClass());
        // Built without the intent the main screen sent; after agreement, all three acceptance
        // controls are expected hidden.
        LicenseActivity again = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        for (int id : new int[]{R.id.button_license_accept, R.id.button_license_decline, R.id.license_acceptance_controll}) {
            assertEquals(View.GONE, again.findViewById(id).getVisibility());
        }
    }

    @Test
    public void declineStoresNothingAndAsksTheMainScreenToEndTheApp() {
        LicenseActivity screen = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        try {
            screen.findViewById(R.id.button_license_decline).performClick();
            assertTrue(AppState.exitRequested);
            assertTrue(screen.isFinishing());
            assertFalse(licenceAgreed());
        } finally {
            AppState.exitRequested = false;
        }
    }
}
