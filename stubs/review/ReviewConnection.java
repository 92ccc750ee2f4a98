package review;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the review service connection; {@code handler()} is the handler its requests run on. */
public final class ReviewConnection {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler handler() {
        return handler;
    }
}
