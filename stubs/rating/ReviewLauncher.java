package rating;

import android.os.Handler;
import android.os.Looper;

import review.ReviewService;

/** Stand-in for the store's review manager: {@code reviewService} is its review service, {@code handler} the main thread's. */
public final class ReviewLauncher {

    public final ReviewService reviewService;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewLauncher(ReviewService reviewService) {
        this.reviewService = reviewService;
    }
}
