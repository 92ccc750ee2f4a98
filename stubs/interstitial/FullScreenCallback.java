package interstitial;

/** Stand-in for the full-screen content callback of an interstitial. */
public abstract class FullScreenCallback {

    public abstract void onAdDismissedFullScreenContent();
}
