/*
 * Starts ad loading for one screen, chosen by the constructor's mode: 0 is About, 1 is
 * MainActivity, 2 is PlayerActivity and any other value is Privacy_policy. About and
 * Privacy_policy load their banner and then request an interstitial, whose result AdLoadCallback
 * writes back using its modes 0 and 1. MainActivity and PlayerActivity load only a banner. They do
 * so at once if their ad container already has a nonzero width, and otherwise register a
 * LayoutListener to do it after layout. MainConsentCallbacks creates mode 1 as the callback for
 * MobileAds initialization.
 */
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

public final class InterstitialLauncher implements MobileAds.InitializedListener {

    public final int mode;
    public final BaseActivity activity;

    public InterstitialLauncher(BaseActivity act, int mode) {
        this.mode = mode;
        this.activity = act;
    }

    @Override
    public final void showInterstitialAd() {
        switch (this.mode) {
            case 0: {
                About about = (About) activity;
                about.loadBannerAd();
                RequestOptions requestOptions = new RequestOptions(1);
                RequestData request = new RequestData(requestOptions);
                String adUnitId = about.getString(R.string.interstitialAd_unit);
                InterstitialHandle.load(about, adUnitId, request,
                        new AdLoadCallback(about, 0));
                break;
            }
            case 1: {
                MainActivity main = (MainActivity) activity;
                // A width of 0 means the container has not been laid out yet, so the banner load
                // is handed to a layout listener instead of running now.
                if (main.adContainer.getWidth() > 0) {
                    main.loadBannerAd();
                } else {
                    main.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(0,main));
                }
                break;
            }
            case 2: {
                PlayerActivity player = (PlayerActivity) activity;
                if (player.adContainer.getWidth() > 0) {
                    player.loadBannerAd();
                } else {
                    player.adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(1, player));
                }
                break;
            }
            default:  {
                Privacy_policy policy = (Privacy_policy) activity;
                policy.loadBannerAd();
                RequestOptions requestOptions = new RequestOptions(1);
                RequestData request = new RequestData(requestOptions);
                String adUnitId = policy.getString(R.string.interstitialAd_unit);
                InterstitialHandle.load(policy, adUnitId, request,
                        new AdLoadCallback(policy, 1));
                break;
            }
        }
    }
}
