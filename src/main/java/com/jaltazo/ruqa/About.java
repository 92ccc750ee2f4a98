/*
 * Shows an about screen. onCreate turns four text views into tappable social links and shows the
 * installed version name and today's date. It then asks the consent manager to gather consent,
 * passing an AboutConsentCallback bound to this activity, and registers a back-press callback.
 * loadBannerAd builds a banner sized to the container once the container has a width. The banner's
 * pause, resume and destroy follow the activity lifecycle. The toolbar home button either shows a
 * held interstitial or finishes, and both finish and startActivity add slide animations that
 * mirror each other.
 */
package com.jaltazo.ruqa;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import activity.EdgeToEdgeHelper;

import ads.BannerRequest;
import ads.BannerRequestBuilder;
import ads.BannerSize;
import ads.BannerView;

import base.CompatActivity;

import interstitial.LoadedInterstitial;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.AboutConsentCallback;
import app.callbacks.AdDismissedCallback;
import app.callbacks.DelayedStepRunnable;
import app.callbacks.ModeDispatcher;
import app.consent.ConsentManager;

import insets.InsetsHelper;

import navigation.BackPressCallback;

public class About extends CompatActivity {

    /**
     * Created only inside loadBannerAd after the container has a width, so it can be null while
     * the activity runs; every lifecycle hook checks it before use.
     */
    public BannerView adView;
    /**
     * The home button tests this: when it is non-null the interstitial is shown instead of
     * finishing, and onDestroy drops the reference.
     */
    public LoadedInterstitial interstitialAd;
    public FrameLayout adContainer;
    public final AtomicBoolean adLoadInProgress = new AtomicBoolean(false);
    /**
     * Obtained from the application context in onCreate and asked to gather consent, with a
     * callback that holds this activity.
     */
    public ConsentManager consentInformation;

    @Override
    public final void finish() {
        // The reverse slide (in from the left, out to the right) is applied after super.finish, so
        // leaving undoes the animation that startActivity uses for entering.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        setContentView(R.layout.activity_about);
        View aboutActivityLayout = findViewById(R.id.aboutActivity);
        // Window insets for the root view go to a ModeDispatcher in mode 0; edge-to-edge is
        // enabled before the layout is inflated.
        InsetsHelper.setListener(aboutActivityLayout, new ModeDispatcher(0));

        TextView facebookTextView = findViewById(R.id.facebookTextView);
        // Html.fromHtml makes the anchor a link span, but only LinkMovementMethod makes that span
        // react to taps, so each of the four views needs both calls.
        facebookTextView.setText(Html.fromHtml("<a href=\"https://fb.me/samplestudio\">Facebook</a>"));
        facebookTextView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView youtubeTextView = findViewById(R.id.YoutubeTextView);
        youtubeTextView.setText(Html.fromHtml("<a href=\"https://www.youtube.com/@samplestudio\">Youtube</a>"));
        youtubeTextView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView instagramTextView = findViewById(R.id.instagram);
        instagramTextView.setText(Html.fromHtml("<a href=\"https://www.instagram.com/samplestudio\">Instagram</a>"));
        instagramTextView.setMovementMethod(LinkMovementMethod.getInstance());

        TextView telegramTextView = findViewById(R.id.telegram);
        telegramTextView.setText(Html.fromHtml("<a href=\"https://t.me/samplestudio\">Telegram</a>"));
        telegramTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // Get the version name
        TextView versionNameTextView = findViewById(R.id.versionName);
        PackageInfo packageInfo = null;

        try {
            // Flag 0 requests only the basic package info, which already holds versionName.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        String versionName = packageInfo.versionName;

        // Set the version name on the versionNameTextView
        String formattedVersion = "Version: " + versionName;
        versionNameTextView.setText(formattedVersion);

        // Get the current year, month, and day
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added; for example, the value 2 becomes 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Set the formatted date text
        String formattedDate = day + "-" + month + "-" + year + " Sample Studio";
        // Day, month and year are joined with dashes and no zero padding, so single-digit days and
        // months stay one digit.
        TextView textViewAt = findViewById(R.id.textViewAt);
        textViewAt.setText(formattedDate);

        // Ads

        adContainer = findViewById(R.id.ad_view_about);

        consentInformation = ConsentManager.getInstance(getApplicationContext());
        // The activity itself is passed as the callback target, so whatever runs after consent is
        // resolved acts on this screen's fields.
        consentInformation.gatherConsent(this, new AboutConsentCallback(3, this));

        // The callback is tied to this activity as lifecycle owner, so the dispatcher drops it
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 1));

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar's home/up item is handled here; other items fall through to the
        // superclass.
        if (id == android.R.id.home) {
            if (interstitialAd != null) {
                // The ad is shown first and its dismissal callback attached right after, so finish
                // is not called on this path; AdDismissedCallback handles what follows the close.
                interstitialAd.show(this);
                interstitialAd.setFullScreenContentCallback(new AdDismissedCallback(this, 1));
            }
            else{
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (interstitialAd != null) {
            // The interstitial is only dereferenced, while the banner is destroyed explicitly, and
            // both happen before super.onDestroy.
            interstitialAd = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (adView != null) {
            // The banner pauses before super.onPause and resumes after super.onResume, so it is
            // active only while the activity is.
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    
    public final void loadBannerAd() {
        
        if (adContainer.getWidth() == 0) {
            // Retry once the container has been laid out
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedStepRunnable(9, this), 100);
            // Returning here leaves adView null, so the lifecycle hooks do nothing until a banner
            // is built.
            return;
        }

        adView = new BannerView(this);
        adView.setAdUnitId(getString(R.string.banner_ad_unit));

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        
        int adWidth;
        float containerWidth = adContainer.getWidth();
        if (containerWidth == 0) {
            containerWidth = widthPixels;
        }

        // Pixels divided by density give dp; for example, a 1080 px container at density 2.75
        // gives 392 dp after truncating 392.7.
        adWidth = (int) (containerWidth / density);

        // The size always comes from forWidth here, with no fixed-size branch for narrow widths.
        BannerSize adSize = BannerSize.forWidth(this, adWidth);
        
        adView.setAdSize(adSize);

        // Clearing the container first keeps a single banner in it if this method runs again.
        adContainer.removeAllViews();
        adContainer.addView(this.adView);

        Bundle extras = new Bundle();
        // Extras travel with the request; here the collapsible key is set to bottom.
        extras.putString("collapsible", "bottom");
        BannerRequestBuilder adRequest = new BannerRequestBuilder(1).withExtras(extras);

        BannerRequest request = new BannerRequest(adRequest);

        this.adView.load(request);

    }


    @Override
    public final void startActivity(final Intent intent) {
        super.startActivity(intent);
        // Every screen started from here slides in from the right, the mirror of the animation in
        // finish.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

}
