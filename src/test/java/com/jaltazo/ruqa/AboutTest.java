/*
 * Checks the About screen under Robolectric. The four social links must carry their URL spans and
 * be clickable, and the version and today's date must be shown. Up and back must close the screen
 * at once when no interstitial loaded. With an interstitial, they must close it only after the ad
 * has been shown and then dismissed. Setting InterstitialHandle.nextLoadError before opening a
 * screen is expected to leave interstitialAd null.
 */
package com.jaltazo.ruqa;

import static com.jaltazo.ruqa.PlayerPageTest.assertClosed;
import static com.jaltazo.ruqa.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import interstitial.LoadedInterstitial;

import java.util.Calendar;

import adrequest.LoadError;

import interstitial.InterstitialHandle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    /**
     * setup runs the whole lifecycle through visible, so the views and menu exist.
     */
    private static About open() {
        return Robolectric.buildActivity(About.class).setup().get();
    }

    private static String text(About about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheLinksTheVersionAndTodaysDate() {
        About about = open();
        int[] ids = {R.id.facebookTextView, R.id.YoutubeTextView, R.id.instagram, R.id.telegram};
        String[] urls = {"https://fb.me/samplestudio", "https://www.youtube.com/@samplestudio",
                "https://www.instagram.com/samplestudio", "https://t.me/samplestudio"};
        for (int i = 0; i < ids.length; i++) {
            TextView link = about.findViewById(ids[i]);
            // Only the first URL span of each link is checked.
            URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
            assertEquals(urls[i], spans[0].getURL());
            assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
        }
        assertEquals("Version: 1.0", text(about, R.id.versionName));
        Calendar today = Calendar.getInstance();
        // Calendar months are zero-based, hence the +1. Day and month are not zero-padded.
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + "-" + (today.get(Calendar.MONTH) + 1) + "-"
                + today.get(Calendar.YEAR) + " Sample Studio", text(about, R.id.textViewAt));
    }

    @Test
    public void upAndBackCloseAtOnceWithoutAnInterstitial() {
        InterstitialHandle.nextLoadError = new LoadError(3, "no fill");
        About up = open();
        // With no interstitial there is nothing to show first, so up must close the screen at
        // once.
        assertNull(up.interstitialAd);
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertClosed(up);

        InterstitialHandle.nextLoadError = new LoadError(3, "no fill");
        About back = open();
        assertNull(back.interstitialAd);
        back.getOnBackPressedDispatcher().onBackPressed();
        assertClosed(back);
    }

    @Test
    public void withAnInterstitialUpAndBackCloseOnlyOnceItIsDismissed() {
        for (boolean back : new boolean[]{false, true}) {
            About about = open();
            // Idling lets the interstitial load finish, so the field is set before up or back.
            idle();
            LoadedInterstitial interstitial = about.interstitialAd;
            assertNotNull(interstitial);
            if (back) {
                about.getOnBackPressedDispatcher().onBackPressed();
            } else {
                shadowOf(about).clickMenuItem(android.R.id.home);
            }
            assertTrue(interstitial.shown);
            // Shown but not finishing: closing waits for the ad to be dismissed.
            assertFalse(about.isFinishing());
            // The second idle runs the dismissal, whose callback must close the screen.
            idle();
            assertClosed(about);
        }
    }
}
