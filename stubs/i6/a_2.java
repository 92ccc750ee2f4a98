package i6;

import java.util.HashMap;

/** Stand-in for the review error tables: {@code a} messages and {@code b} names by error code; none are known here. */
public final class a_2 {

    public static final HashMap a = new HashMap();
    public static final HashMap b = new HashMap();

    private a_2() {
    }
}
