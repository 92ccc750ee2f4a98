package app.callbacks;

import adrequest.RequestData;
import adrequest.RequestOptions;

import base.BaseActivity;

import com.google.android.gms.ads.MobileAds;

import com.jaltazo.ruqa.About;
import com.jaltazo.ruqa.MainActivity;
import com.jaltazo.ruqa.PlayerActivity;
import com.jaltazo.ruqa.Privacy_policy;
import com.jaltazo.ruqa.R;

import interstitial.InterstitialHandle;

/**
 * Mode 0 expects About, 1 MainActivity, 2 PlayerActivity and any other Privacy_policy. A
 * mismatched activity makes the cast throw ClassCastException.
 */
public final class InterstitialLauncher implements MobileAds.InitializedListener {

    public final int mode;
    public final BaseActivity activity;

    public InterstitialLauncher(BaseActivity act, int mode) {
        this.mode = mode;
        this.activity = act;
    }

    @Override
    public final void showInterstitialAd() {
        BaseActivity act = this.activity;
        switch (this.mode) {
            case 0: {
                About a = (About) act;
                int flag = About.DEFAULT_FLAG;
                a.loadBannerAd();
                // The banner load starts first. The interstitial request then uses the ad unit
                // from string resources, and AdLoadCallback mode 0 stores the result on About.
                RequestOptions g_0 = new RequestOptions(1);
                RequestData adThis = new RequestData(g_0);
                String ad_unit = a.getString(R.string.interstitialAd_unit);
                InterstitialHandle.load(a, ad_unit, adThis,
                        new AdLoadCallback(a, 0));
                break;
            }
            case 1: {
                MainActivity a = (MainActivity) act;
                // A width of 0 means the container has not been laid out yet. The banner load is
                // deferred to a global layout listener instead.
                if (a.adContainer.getWidth() > 0) {
                    a.loadBannerAd();
                } else {
                    a.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(0,a));
                }
                break;
            }
            case 2: {
                PlayerActivity a = (PlayerActivity) act;
                if (a.adContainer.getWidth() > 0) {
                    a.loadBannerAd();
                } else {
                    a.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(1, a));
                }
                break;
            }
            default:  {
                Privacy_policy a = (Privacy_policy) act;
                int flag = Privacy_policy.DEFAULT_FLAGS;
                a.loadBannerAd();
                RequestOptions g_0 = new RequestOptions(1);
                RequestData adThis = new RequestData(g_0);
                String ad_unit = a.getString(R.string.interstitialAd_unit);
                InterstitialHandle.load(a, ad_unit, adThis,
                        new AdLoadCallback(a, 1));
                break;
            }
        }
    }
}
