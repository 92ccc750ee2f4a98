package z4;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for the shrunk main-thread executor. */
public final class g_2 {

    public static final Executor a = new Handler(Looper.getMainLooper())::post;

    private g_2() {
    }
}
