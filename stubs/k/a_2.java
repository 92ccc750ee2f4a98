package k;

import android.content.Context;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

/** Stand-in for the shrunk drawer arrow icon, on app-compat's DrawerArrowDrawable. */
public final class a_2 extends DrawerArrowDrawable {

    public a_2(Context context) {
        super(context);
    }
}
