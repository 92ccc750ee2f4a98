package interstitial;

import adrequest.LoadError;

/** Stand-in for the interstitial load callback. */
public abstract class InterstitialLoadCallback {

    public abstract void onLoaded(Object interstitial);

    public abstract void onLoadFailed(LoadError error);
}
