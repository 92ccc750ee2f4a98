package ads;

import android.content.Context;

/** Stand-in for the banner ad view. */
public final class BannerView extends BaseBannerView {

    public BannerView(Context context) {
        super(context);
    }
}
