package h6;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the review service connection; {@code a()} is the handler its requests run on. */
public final class h_2 {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler a() {
        return handler;
    }
}
