package compat;

/** Stand-in for app-compat's action bar as the delegate holds it. */
public class SupportActionBar {

    /** Releases the bar; the real delegate drops it when the next bar is set, so nothing is left here. */
    public void onDestroy() {
    }
}
