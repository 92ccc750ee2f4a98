/*
 * Displays license text from a bundled HTML asset in a JavaScript-enabled WebView. On each resume
 * it reads a boolean from a private preference file. When the flag is false or missing, the accept
 * and decline buttons get LicenseClickListener handlers in modes 0 and 1; when it is true, both
 * buttons and the acceptance control area are hidden. The one-argument constructor only stores a
 * Context, which this class and MainActivity use to reach that preference file.
 */
package com.jaltazo.ruqa;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import activity.EdgeToEdgeHelper;

import base.CompatActivity;

import app.callbacks.LicenseClickListener;
import app.callbacks.ModeDispatcher;

import insets.InsetsHelper;

public class LicenseActivity extends CompatActivity {

    /**
     * Set by the one-argument constructor when an instance serves only as a Context holder, or set
     * to the application context in onCreate.
     */
    public Context context;

    public WebView webView;

    public LicenseActivity() {
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        setContentView(R.layout.activity_license);
        View licenseActivityLayout = findViewById(R.id.licenseActivity);
        InsetsHelper.setListener(licenseActivityLayout, new ModeDispatcher(1));

        context = getApplicationContext();

        webView = findViewById(R.id.licenseWebView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The software layer type makes the WebView draw without hardware acceleration.
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webView.loadUrl("file:///android_asset/quran.html");


    }

    @Override
    public final void onResume() {
        super.onResume();

        // Checked on every resume, so the controls disappear once the flag has become true. The
        // file and key share one name, and a missing key reads as false.
        if (!new LicenseActivity(getApplicationContext()).context.getSharedPreferences("USER_READ_AGREED_LICENSE", MODE_PRIVATE)
                .getBoolean("USER_READ_AGREED_LICENSE", false)) {

            // One listener class serves both buttons, told apart by the mode argument: 0 for
            // accept, 1 for decline.
            findViewById(R.id.button_license_accept).setOnClickListener(new LicenseClickListener(this, 0));

            findViewById(R.id.button_license_decline).setOnClickListener(new LicenseClickListener(this, 1));
        }
        else
        {
            findViewById(R.id.button_license_accept).setVisibility(View.GONE);
            findViewById(R.id.button_license_decline).setVisibility(View.GONE);
            findViewById(R.id.license_acceptance_controll).setVisibility(View.GONE);
        }
    }

    /**
     * Instances built this way never go through the activity lifecycle; they only carry the given
     * Context.
     */
    public LicenseActivity(Context context) {
        this.context = context;
    }

}
