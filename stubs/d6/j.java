package d6;

import android.util.Log;

import java.util.Locale;

/** Stand-in for the shrunk logger; {@code o} is its tag. */
public final class j {

    public final String o;

    public j(String tag) {
        o = tag;
    }

    public void e(String format, Object[] args) {
        Log.i("PlayCore", g(o, format, args));
    }

    public static String g(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }
}
