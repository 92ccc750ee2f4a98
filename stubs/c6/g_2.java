package c6;

import android.content.Context;

/** Stand-in for the shrunk update module: {@code a()} makes an update manager. */
public final class g_2 {

    public g_2(Context context, boolean fake) {
    }

    public f_2 a() {
        return new f_2();
    }
}
