/*
 * Shows the privacy policy in a WebView. It loads the remote page when Wi-Fi or cellular is
 * active, and the bundled offline page otherwise. A banner is sized to its container's width once
 * that container has been laid out, and consent gathering is started with a
 * PrivacyConsentCallback, the same type that handles swipe-to-refresh. The up button first shows a
 * held interstitial; without one it steps back through page history, and only then finishes.
 */
package com.jaltazo.ruqa;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import activity.EdgeToEdgeHelper;

import ads.BannerRequest;
import ads.BannerRequestBuilder;
import ads.BannerSize;
import ads.BannerView;

import base.CompatActivity;

import app.callbacks.AdDismissedCallback;
import app.callbacks.DeferredActionRunnable;
import app.callbacks.ModeDispatcher;
import app.callbacks.PageFinishedClient;
import app.callbacks.PrivacyConsentCallback;
import app.callbacks.WebPageBridge;

import app.consent.ConsentManager;

import insets.InsetsHelper;

import interstitial.LoadedInterstitial;

import java.util.concurrent.atomic.AtomicBoolean;

import navigation.BackPressCallback;

public class Privacy_policy extends CompatActivity {

    /**
     * Set in onCreate before loadPage, which calls isNetworkAvailable, which uses it.
     */
    public ConnectivityManager connectivityManager;

    public FrameLayout adContainer;

    public WebView webView;

    public SwipeRefreshLayout swipeRefresh;

    public ProgressBar progressBar;

    public ConsentManager adManager;

    public BannerView bannerAd;

    /**
     * Shown on up navigation when present, and dropped in onDestroy.
     */
    public LoadedInterstitial interstitialAd;

    public final AtomicBoolean adRequested = new AtomicBoolean(false);

    public final boolean isNetworkAvailable() {

        Network activeNetwork = connectivityManager.getActiveNetwork();

        if (activeNetwork == null) return false;

        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

        // Only Wi-Fi or cellular count as online, so a network using another transport, such as
        // ethernet, loads the offline page.
        return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
    }

    public final void loadBannerAd() {

        // The container has no width before layout, so try again shortly.
        if (adContainer.getWidth() == 0) {

            // Posts a retry after 100 ms on the main thread and returns without creating a banner.
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredActionRunnable(this, 1), 100);

            return;
        }

        bannerAd = new BannerView(this);

        bannerAd.setAdUnitId(getString(R.string.banner_ad_unit));

        Display display = getWindowManager().getDefaultDisplay();

        DisplayMetrics outMetrics = new DisplayMetrics();

        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = adContainer.getWidth();

        if (adWidthPixels == 0) adWidthPixels = outMetrics.widthPixels;

        // For example, a 1080 px container at density 2.625 gives 411 dp.
        int adWidth = (int) (adWidthPixels / density);

        BannerSize adSize = BannerSize.forWidth(this, adWidth);

        bannerAd.setAdSize(adSize);

        // Clears earlier views so a repeated load does not stack banners.
        adContainer.removeAllViews();

        adContainer.addView(bannerAd);

        Bundle extras = new Bundle();
        // Passed in the request extras as "collapsible" with the value "bottom".
        extras.putString("collapsible", "bottom");

        BannerRequestBuilder adRequestBuilder = new BannerRequestBuilder(1).withExtras(extras);

        BannerRequest adRequest = new BannerRequest(adRequestBuilder);

        bannerAd.load(adRequest);
    }

    @Override
    public final void finish() {

        super.finish();

        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        EdgeToEdgeHelper.enable(this);

        setContentView(R.layout.privacy_webview);

        InsetsHelper.setListener(findViewById(R.id.privacyActivity), new ModeDispatcher(3));

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        webView = findViewById(R.id.webview);

        progressBar = findViewById(R.id.progressBar);

        swipeRefresh = findViewById(R.id.swipeContainer);

        WebSettings webSettings = webView.getSettings();

        // JavaScript must be on for the page to call the bridge registered below.
        webSettings.setJavaScriptEnabled(true);

        webSettings.setDomStorageEnabled(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setWebViewClient(new PageFinishedClient(3, this));

        webView.setWebChromeClient(new WebChromeClient());

        // Exposes WebPageBridge to scripts in any page this WebView loads, under the name Android.
        webView.addJavascriptInterface(new WebPageBridge(this), "Android");

        swipeRefresh.setOnRefreshListener(new PrivacyConsentCallback(this));

        loadPage();

        adContainer = findViewById(R.id.ad_view_privacy);

        adManager = ConsentManager.getInstance(getApplicationContext());

        adManager.gatherConsent(this, new PrivacyConsentCallback(this));

        BackPressCallback callback = new BackPressCallback(this, 3);

        getOnBackPressedDispatcher().addCallback(this, callback);
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (bannerAd != null) bannerAd.resume();
    }

    @Override
    public final void onPause() {

        if (bannerAd != null) bannerAd.pause();

        super.onPause();
    }

    @Override
    public final void onDestroy() {

        if (bannerAd != null) bannerAd.destroy();

        if (interstitialAd != null) interstitialAd = null;

        super.onDestroy();
    }

    @Override
    public final void startActivity(Intent intent) {

        super.startActivity(intent);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            if (interstitialAd != null) {
                // With an interstitial held, up only shows it and sets a dismissal callback;
                // history and finish are not touched on this path.
                interstitialAd.show(this);
                interstitialAd.setFullScreenContentCallback(new AdDismissedCallback(this, 2));
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public final void loadPage() {

        if (isNetworkAvailable()) {

            // The progress bar is made visible only for the remote load.
            progressBar.setVisibility(View.VISIBLE);
            webView.loadUrl("https://apps.example/privacy-policy");

        } else {

            // Without Wi-Fi or cellular the bundled offline page is shown instead.
            webView.loadUrl("file:///android_asset/offline.html");
        }
    }
}
