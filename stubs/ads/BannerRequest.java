package ads;

import android.os.Bundle;

/** Stand-in for the ad request. */
public final class BannerRequest {

    public final Bundle extras;

    public BannerRequest(BannerRequestBuilder builder) {
        extras = builder.extras;
    }
}
