package app.callbacks;

import android.webkit.JavascriptInterface;

import com.jaltazo.ruqa.Privacy_policy;

/**
 * JavaScript bridge that lets the loaded page ask the activity to reload it.
 */
public final class WebPageBridge {

    public final Privacy_policy activity;

    public WebPageBridge(Privacy_policy activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void reloadPage() {
        // JavaScript interface calls arrive off the UI thread, so the reload is posted back to it.
        activity.runOnUiThread(new DeferredActionRunnable(activity, 2));
    }
}
