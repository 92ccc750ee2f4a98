package review;

import java.util.HashMap;

/** Stand-in for the review error tables: messages and names by error code; none are known here. */
public final class ReviewErrorCodes {

    public static final HashMap messages = new HashMap();
    public static final HashMap names = new HashMap();

    private ReviewErrorCodes() {
    }
}
