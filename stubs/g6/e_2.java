package g6;

import android.content.Context;

import d6.j;

/**
 * Stand-in for the store's review service: {@code a} its connection, {@code b} the package name,
 * {@code c} its logger. With no store app here the connection is a local one that answers a no-op
 * review.
 */
public final class e_2 {

    public static final j c = new j("ReviewService");

    public final h6.h_2 a = new h6.h_2();
    public final String b;

    public e_2(Context context) {
        b = context.getPackageName();
    }
}
