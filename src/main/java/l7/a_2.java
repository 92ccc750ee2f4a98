package l7;

/**
 * Durations packed into a long: in-range values hold nanoseconds shifted left by one bit,
 * larger values are built from milliseconds.
 */
public abstract class a_2 implements Comparable {
    public static final int p;
    public static final long n;
    public static final long o;

    static {
        p = 0;
        n = a.a_2.g(4611686018427387903L);
        o = a.a_2.g(-4611686018427387903L);
    }

    /**
     * Whole milliseconds in nanos carry into millis; e.g. millis 2 and nanos 1,500,000 give
     * 3,500,000 ns, stored as 7,000,000.
     */
    public static final long a(long millis, long nanos) {
        long nanosPerMilli = 1000000;
        long wholeMillis = nanos / nanosPerMilli;
        long totalMillis = millis + wholeMillis;
        // Inside these bounds, total nanoseconds fit in 62 bits, so the left shift cannot overflow
        // a long.
        if (-4611686018426L <= totalMillis && totalMillis < 4611686018427L) {
            // The shift applies to the whole sum because + binds tighter than <<.
            return totalMillis * nanosPerMilli + (nanos - wholeMillis * nanosPerMilli) << 1;
        }
        return a.a_2.g(a.a_2.e(totalMillis));
    }

    public static final boolean b(long value) {
        // True only for the two values n and o.
        return value == n || value == o;
    }
}
