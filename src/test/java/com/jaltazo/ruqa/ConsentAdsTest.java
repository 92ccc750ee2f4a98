/*
 * Checks under Robolectric that each screen starts the ads SDK exactly once, even when consent
 * completes twice and first with an error. It also checks the banner type each screen loads, that
 * About and the privacy policy hold an interstitial, and that consent rebuilds the menu only when
 * privacy options are required. The consent callbacks are invoked directly, with the
 * ConsentManager singleton's flag switched by hand.
 */
package com.jaltazo.ruqa;

import static com.jaltazo.ruqa.TestSupport.acceptLicence;
import static com.jaltazo.ruqa.TestSupport.app;
import static com.jaltazo.ruqa.TestSupport.idle;
import static com.jaltazo.ruqa.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Menu;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;
import consent.ConsentInformation;

import java.util.function.Function;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import adrequest.LoadError;

import ads.BannerSize;
import ads.BannerView;

import app.callbacks.AboutConsentCallback;
import app.callbacks.InterstitialLauncher;
import app.callbacks.MainConsentCallbacks;
import app.callbacks.PlayerConsentCallback;
import app.callbacks.PrivacyConsentCallback;
import app.consent.ConsentManager;

import consent.ConsentError;

import interstitial.InterstitialHandle;

import ui.ConsentFormListener;

@RunWith(RobolectricTestRunner.class)
public class ConsentAdsTest {

    /**
     * A menu item id that the screens' own menus are expected not to use, so its presence shows
     * whether the menu was rebuilt.
     */
    private static final int MARKER = 4242;

    /**
     * Consent completes twice while the screen starts, first with an error: the error is logged,
     * the rest still runs, and the ads SDK starts once.
     */
    private static <T extends Activity> T startWithConsentTwice(Class<T> screen, Function<T, ConsentFormListener> listener) {
        // The counter is read fresh on each call, so one test can start two screens and still
        // expect +1 for each.
        int starts = MobileAds.starts;
        // Only created, so the error callback below runs before start and resume, as a consent
        // answer arriving early would.
        ActivityController<T> controller = Robolectric.buildActivity(screen).create();
        listener.apply(controller.get()).onConsentFormDismissed(new ConsentError(2, "form unavailable"));
        assertTrue(ShadowLog.getLogsForTag("UserConsent").stream().anyMatch(log -> log.msg.equals("UMP Error (2): form unavailable")));
        controller.start().postCreate(null).resume().visible();
        // Runs posted work up to 200 ms, enough for the banner to load before the count is
        // checked.
        idleFor(200);
        // Exactly one more start, although consent completed twice.
        assertEquals(starts + 1, MobileAds.starts);
        return controller.get();
    }

    private static BannerView banner(Activity screen, int containerId) {
        FrameLayout container = screen.findViewById(containerId);
        // Exactly one child: loading again must replace the banner, not add a second one.
        assertEquals(1, container.getChildCount());
        BannerView banner = (BannerView) container.getChildAt(0);
        // A non-null request shows that the banner was actually loaded.
        assertNotNull(banner.request);
        return banner;
    }

    /** The banner fills the container's width. */
    private static void assertAdaptive(Activity screen, int containerId) {
        FrameLayout container = screen.findViewById(containerId);
        float density = screen.getResources().getDisplayMetrics().density;
        // The adaptive width is in dp: a 1080 px container at density 2.625 gives (int) 411.43 =
        // 411.
        assertEquals((int) (container.getWidth() / density), banner(screen, containerId).adSize.width);
    }

    /** With privacy options required, consent rebuilds the menu: an item added by hand is gone. */
    private static void privacyOptionsRebuildTheMenu(ConsentFormListener listener, Menu menu) {
        ConsentInformation consent = ConsentManager.getInstance(app()).consentInformation;
        menu.add(0, MARKER, 0, "marker");
        // Without privacy options the menu is left alone, so the marker must still be there.
        listener.onConsentFormDismissed(null);
        idleFor(100);
        assertNotNull(menu.findItem(MARKER));
        consent.privacyOptionsRequired = true;
        try {
            listener.onConsentFormDismissed(null);
            idleFor(100);
            // Rebuilding the menu drops the item added by hand.
            assertNull(menu.findItem(MARKER));
        } finally {
            // Restored in finally so that a failed assertion does not leave the process-wide
            // singleton requiring privacy options.
            consent.privacyOptionsRequired = false;
        }
    }

    @Test
    public void mainScreenStartsAdsOnceWithAStandardBanner() {
        // The licence is accepted first, so the main screen carries on past its start.
        acceptLicence();
        MainActivity main = startWithConsentTwice(MainActivity.class, activity -> new MainConsentCallbacks(activity, 1));
        assertSame(BannerSize.STANDARD, banner(main, R.id.ad_view_main).adSize);
        // Loading again must leave the one banner in the container, the same object held in
        // bannerAd.
        main.loadBannerAd();
        assertSame(main.bannerAd, banner(main, R.id.ad_view_main));
        // The main screen's menu lives on its toolbar. The other screens use the activity options
        // menu.
        privacyOptionsRebuildTheMenu(new MainConsentCallbacks(main, 1), main.<androidx.appcompat.widget.Toolbar>findViewById(R.id.toolbar).getMenu());
    }

    @Test
    @Config(qualifiers = "w600dp-h900dp")
    public void wideScreensGetAnAdaptiveBanner() {
        acceptLicence();
        MainActivity main = startWithConsentTwice(MainActivity.class, activity -> new MainConsentCallbacks(activity, 1));
        assertAdaptive(main, R.id.ad_view_main);
        PlayerActivity player = startWithConsentTwice(PlayerActivity.class, PlayerConsentCallback::new);
        assertAdaptive(player, R.id.ad_view_player);
    }

    @Test
    public void playerStartsAdsOnceWithAStandardBanner() {
        PlayerActivity player = startWithConsentTwice(PlayerActivity.class, PlayerConsentCallback::new);
        assertSame(BannerSize.STANDARD, banner(player, R.id.ad_view_player).adSize);
        privacyOptionsRebuildTheMenu(new PlayerConsentCallback(player), shadowOf(player).getOptionsMenu());
    }

    @Test
    public void aboutStartsAdsOnceWithAnAdaptiveBannerAndAnInterstitial() {
        // About's callback is given mode 3.
        About about = startWithConsentTwice(About.class, activity -> new AboutConsentCallback(3, activity));
        assertAdaptive(about, R.id.ad_view_about);
        assertNotNull(about.interstitialAd);
        // With the next load set to fail, showing the current interstitial must leave none
        // afterwards.
        InterstitialHandle.nextLoadError = new LoadError(3, "no fill");
        new InterstitialLauncher(about, 0).showInterstitialAd();
        idle();
        assertNull(about.interstitialAd);
        privacyOptionsRebuildTheMenu(new AboutConsentCallback(3, about), shadowOf(about).getOptionsMenu());
    }

    @Test
    public void privacyPolicyStartsAdsOnceWithAnAdaptiveBannerAndAnInterstitial() {
        Privacy_policy policy = startWithConsentTwice(Privacy_policy.class, PrivacyConsentCallback::new);
        assertAdaptive(policy, R.id.ad_view_privacy);
        assertNotNull(policy.interstitialAd);
        InterstitialHandle.nextLoadError = new LoadError(3, "no fill");
        // The privacy policy's launcher is given mode 3, where About's uses 0.
        new InterstitialLauncher(policy, 3).showInterstitialAd();
        idle();
        assertNull(policy.interstitialAd);
        privacyOptionsRebuildTheMenu(new PrivacyConsentCallback(policy), shadowOf(policy).getOptionsMenu());
    }
}
