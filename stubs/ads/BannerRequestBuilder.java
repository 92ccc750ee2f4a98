package ads;

import android.os.Bundle;

/** Stand-in for the ad request builder. */
public final class BannerRequestBuilder {

    public final int kind;
    public final Bundle extras = new Bundle();

    public BannerRequestBuilder(int kind) {
        this.kind = kind;
    }

    public BannerRequestBuilder withExtras(Bundle extras) {
        this.extras.putAll(extras);
        return this;
    }
}
