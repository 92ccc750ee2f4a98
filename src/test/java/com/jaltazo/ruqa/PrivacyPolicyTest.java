/*
 * Checks how the privacy policy screen picks its page from the connectivity shadow: Wi-Fi loads
 * the online address and shows a progress bar, while Ethernet or no active network loads the
 * bundled offline page. It also covers reloading by swipe refresh and by the JavaScript interface
 * registered as "Android". It also checks closing by Up or Back, with an interstitial shown first
 * when one has loaded. InterstitialHandle.nextLoadError is static and is set before the first
 * screen is built; that screen is expected to have no ad.
 */
package com.jaltazo.ruqa;

import static com.jaltazo.ruqa.PlayerPageTest.assertClosed;
import static com.jaltazo.ruqa.TestSupport.app;
import static com.jaltazo.ruqa.TestSupport.idle;
import static com.jaltazo.ruqa.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import adrequest.LoadError;

import app.callbacks.PrivacyConsentCallback;
import app.callbacks.WebPageBridge;

import interstitial.LoadedInterstitial;

import interstitial.InterstitialHandle;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyTest {

    private static final String ONLINE = "https://apps.example/privacy-policy";
    private static final String OFFLINE = "file:///android_asset/offline.html";

    /** The active network has this transport, or there is none for -1. */
    private static void network(int transport) {
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        // A negative transport clears the active network info, which leaves the device with no
        // network.
        if (transport < 0) {
            shadowOf(connectivity).setActiveNetworkInfo(null);
            return;
        }
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        // The capabilities are attached to the current active network, so the screen sees this
        // transport when it checks.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);
    }

    private static Privacy_policy open() {
        return Robolectric.buildActivity(Privacy_policy.class).setup().get();
    }

    private static String url(Privacy_policy policy) {
        return shadowOf(policy.webView).getLastLoadedUrl();
    }

    @Test
    public void wifiLoadsTheOnlinePolicyWithTheProgressBarUntilItHasFinished() {
        network(NetworkCapabilities.TRANSPORT_WIFI);
        Privacy_policy policy = open();
        assertEquals(ONLINE, url(policy));
        assertEquals(View.VISIBLE, policy.progressBar.getVisibility());
        shadowOf(policy.webView).getWebViewClient().onPageFinished(policy.webView, ONLINE);
        assertEquals(View.GONE, policy.progressBar.getVisibility());
    }

    @Test
    public void withoutWifiOrCellularTheOfflinePageLoads() {
        network(NetworkCapabilities.TRANSPORT_ETHERNET);
        Privacy_policy ethernet = open();
        assertEquals(OFFLINE, url(ethernet));
        // The progress bar stays hidden for the offline page.
        assertEquals(View.GONE, ethernet.progressBar.getVisibility());
        network(-1);
        assertEquals(OFFLINE, url(open()));
    }

    @Test
    public void refreshAndTheBridgeReloadTheSpinnerStopsAfterTwoSeconds() {
        network(-1);
        Privacy_policy policy = open();
        policy.webView.loadUrl("about:blank");
        policy.swipeRefresh.setRefreshing(true);
        new PrivacyConsentCallback(policy).onRefresh();
        assertEquals(OFFLINE, url(policy));
        // The spinner must still be running at 1,990 ms and off by 2,000 ms, a fixed two-second
        // delay rather than a page-finished event.
        idleFor(1_990);
        assertTrue(policy.swipeRefresh.isRefreshing());
        idleFor(10);
        assertFalse(policy.swipeRefresh.isRefreshing());

        policy.webView.loadUrl("about:blank");
        ((WebPageBridge) shadowOf(policy.webView).getJavascriptInterface("Android")).reloadPage();
        assertEquals(OFFLINE, url(policy));
    }

    @Test
    public void upAndBackCloseTheScreenAfterAnyInterstitial() {
        InterstitialHandle.nextLoadError = new LoadError(3, "no fill");
        Privacy_policy up = open();
        assertNull(up.interstitialAd);
        shadowOf(up).clickMenuItem(android.R.id.home);
        assertClosed(up);

        Privacy_policy back = open();
        // Running queued work lets the interstitial load before Back; the loaded ad must then be
        // shown, and the screen closes only after another idle.
        idle();
        LoadedInterstitial interstitial = back.interstitialAd;
        back.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(interstitial.shown);
        idle();
        assertClosed(back);
    }
}
