package app.callbacks;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jaltazo.ruqa.PlayerActivity;
import com.jaltazo.ruqa.Privacy_policy;

/** When a page has finished: the player (2) stops its refresh spinner; the privacy policy (3) also hides its progress bar. */
public final class PageFinishedClient extends WebViewClient {

    public final int mode;
    public final Activity activity;

    public PageFinishedClient(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mode == 2) {
            ((PlayerActivity) activity).swipeRefresh.setRefreshing(false);
        } else {
            Privacy_policy policy = (Privacy_policy) activity;
            policy.swipeRefresh.setRefreshing(false);
            policy.progressBar.setVisibility(View.GONE);
        }
    }
}
