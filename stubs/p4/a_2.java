package p4;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Stand-in for the shrunk permission check, on ContextCompat. */
public final class a_2 {

    private a_2() {
    }

    public static int n(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
