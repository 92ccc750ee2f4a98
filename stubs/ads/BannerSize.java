package ads;

import android.content.Context;

/** Stand-in for the banner size, in dp: the standard size or one that fills a given width. */
public final class BannerSize {

    public static final BannerSize STANDARD = new BannerSize(320, 50);

    public final int width;
    public final int height;

    private BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static BannerSize forWidth(Context context, int width) {
        return new BannerSize(width, 50);
    }
}
