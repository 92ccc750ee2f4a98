/*
 * Covers the page side of PlayerActivity: which bundled page its web view loads from the
 * HTML_FILE_KEY extra, the message shown for a rejected name, refresh through
 * PlayerConsentCallback, and closing by Up or Back. The open helper leaves the extra out when
 * given null. find walks the view tree depth-first for a TextView whose text equals the given
 * string and returns null when none matches. assertClosed is shared with the privacy policy tests.
 */
package com.jaltazo.ruqa;

import static com.jaltazo.ruqa.TestSupport.app;
import static com.jaltazo.ruqa.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowView;

import app.callbacks.PlayerConsentCallback;

@RunWith(RobolectricTestRunner.class)
public class PlayerPageTest {

    private static final String PAGES = "file:///android_asset/quran/";

    private static PlayerActivity open(String page) {
        Intent intent = new Intent(app(), PlayerActivity.class);
        if (page != null) {
            intent.putExtra("HTML_FILE_KEY", page);
        }
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    private static String url(PlayerActivity player) {
        return shadowOf(player.quranWebView).getLastLoadedUrl();
    }

    /** The view showing the text, searched from the window's root. */
    static View find(View view, String text) {
        // contentEquals compares the CharSequence character by character, so styled text matches
        // too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theIntentsPageOrTheFirstPageLoads() {
        PlayerActivity player = open(null);
        assertEquals(PAGES + "1.html", url(player));
        ActionBar bar = player.getSupportActionBar();
        assertEquals("Quran Player", bar.getTitle().toString());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // Any animation on the image is enough; its kind is not checked.
        assertFalse(shadowOf((View) player.findViewById(R.id.animatedImage)).getAnimations().isEmpty());
        // Without the extra, the first page, 1.html, loads; a given name is appended to the asset
        // folder path.
        assertEquals(PAGES + "2.html", url(open("2.html")));
    }

    @Test
    public void anInvalidNameKeepsThePageAndOffersToLoadTheInitialPage() {
        // Robolectric's own view animations move the clock past the message's time on screen.
        ShadowView.setUseRealViewAnimations(true);
        try {
            // A name containing a parent-directory step is expected to load nothing, so the last
            // URL stays null.
            PlayerActivity player = open("../x.html");
            idle();
            assertNull(url(player));
            View root = player.getWindow().getDecorView();
            assertTrue(find(root, "Invalid Quran file name").isShown());

            // Replacing the intent with one that has no extra makes Reload fall back to the first
            // page.
            player.setIntent(new Intent(app(), PlayerActivity.class));
            find(root, "Reload").performClick();
            assertEquals(PAGES + "1.html", url(player));
        } finally {
            ShadowView.setUseRealViewAnimations(false);
        }
    }

    @Test
    public void refreshReloadsThePageAndTheSpinnerStops() {
        PlayerActivity player = open("2.html");
        // Loading about:blank first makes the refresh's reload visible as a change in the last
        // URL.
        player.quranWebView.loadUrl("about:blank");
        player.swipeRefresh.setRefreshing(true);
        new PlayerConsentCallback(player).onRefresh();
        assertEquals(PAGES + "2.html", url(player));
        // The client's onPageFinished is called by hand because no real page loads; it must stop
        // the spinner.
        shadowOf(player.quranWebView).getWebViewClient().onPageFinished(player.quranWebView, url(player));
        assertFalse(player.swipeRefresh.isRefreshing());

        PlayerActivity noPage = open(null);
        noPage.swipeRefresh.setRefreshing(true);
        // Here the spinner must already be off after onRefresh itself, with no page-finished
        // event.
        new PlayerConsentCallback(noPage).onRefresh();
        assertFalse(noPage.swipeRefresh.isRefreshing());
    }

    @Test
    public void upAndBackCloseTheScreenWithTheSlideOut() {
        PlayerActivity up = open(null);
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertClosed(up);

        PlayerActivity back = open(null);
        back.getOnBackPressedDispatcher().onBackPressed();
        assertClosed(back);
    }

    static void assertClosed(Activity activity) {
        assertTrue(activity.isFinishing());
        // Both ways of closing must finish the screen with the slide-out-right exit transition.
        assertEquals(R.anim.slide_out_right, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
