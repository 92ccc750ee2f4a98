package rating;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the store's review manager: {@code o} is its review service, {@code handler} the main thread's. */
public final class ReviewLauncher {

    public final Object o;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewLauncher(Object reviewService) {
        o = reviewService;
    }
}
