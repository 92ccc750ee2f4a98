/*
 * Logs tag-prefixed, US-locale formatted messages at info level.
 */
package review;

import android.util.Log;

import java.util.Locale;

/** Stand-in for the store library's logger. */
public final class PlayCoreLogger {

    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    public void info(String format, Object[] args) {
        Log.i("PlayCore", format(tag, format, args));
    }

    public static String format(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }
}
