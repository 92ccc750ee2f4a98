/*
 * Waits until the ad container of the main or player activity has been laid out with a nonzero
 * width, then stops listening and loads the banner ad once. Kind 0 expects a MainActivity target
 * and kind 1 a PlayerActivity; other kinds do nothing.
 */
package app.callbacks;

import android.view.ViewTreeObserver;

import com.jaltazo.ruqa.MainActivity;
import com.jaltazo.ruqa.PlayerActivity;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public LayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                MainActivity activity = (MainActivity) target;
                // A width of 0 means layout has not sized the container yet, so the listener stays
                // registered and checks again on the next pass.
                if (activity.adContainer.getWidth() > 0) {
                    // Removing itself before loading keeps later layout passes from loading the
                    // banner again.
                    activity.adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    activity.loadBannerAd();
                }
                break;
            case 1:
                PlayerActivity activity2 = (PlayerActivity) target;
                if (activity2.adContainer.getWidth() > 0) {
                    activity2.adContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    activity2.loadBannerAd();
                }
                break;
        }
    }
}
