package ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

/**
 * Stand-in for the banner view: there is no ad network here, so a banner is a plain box of
 * its size that shows once loaded.
 */
public class BaseBannerView extends FrameLayout {

    public String adUnitId;
    public BannerSize adSize;
    public BannerRequest request;
    public boolean paused;
    public boolean destroyed;

    public BaseBannerView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        setVisibility(GONE);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
        setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
    }

    public void load(BannerRequest request) {
        this.request = request;
        setVisibility(VISIBLE);
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void destroy() {
        destroyed = true;
        setVisibility(GONE);
    }
}
