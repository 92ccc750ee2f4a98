/*
 * Runs one action on the privacy policy activity, chosen by the kind given at construction, so
 * callers can post it to a view or the UI thread.
 */
package app.callbacks;

import com.jaltazo.ruqa.Privacy_policy;

/**
 * Runnable implementation to handle deferred tasks for Privacy_policy.
 */
public final class DeferredActionRunnable implements Runnable {

    public final int kind;
    public final Privacy_policy activity;

    public DeferredActionRunnable(Privacy_policy activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Kind 0 stops the refresh spinner, 1 loads the banner ad, and any other value, such as 2,
        // reloads the page.
        switch (kind) {
            case 0:
                activity.swipeRefresh.setRefreshing(false);
                break;
            case 1:
                activity.loadBannerAd();
                break;
            default:
                activity.loadPage();
                break;
        }
    }
}
