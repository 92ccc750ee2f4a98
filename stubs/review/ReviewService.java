package review;

import android.content.Context;

/**
 * Stand-in for the store's review service. With no store app here the connection is a local one
 * that answers a no-op review.
 */
public final class ReviewService {

    public static final PlayCoreLogger logger = new PlayCoreLogger("ReviewService");

    public final ReviewConnection connection = new ReviewConnection();
    public final String packageName;

    public ReviewService(Context context) {
        packageName = context.getPackageName();
    }
}
