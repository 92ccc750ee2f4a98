package i;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jaltazo.ruqa.R;

/**
 * Stand-in for the shrunk drawer toggle, on app-compat's ActionBarDrawerToggle: toolbar delegate
 * {@code a}, drawer {@code b}, arrow icon {@code c}, descriptions {@code d} (closed) and {@code e}
 * (open), warned-once flag {@code f}; {@code d(position)} sets the icon's progress.
 */
public final class b_2 extends ActionBarDrawerToggle {

    public final a_2 a;
    public final DrawerLayout b;
    public final k.a_2 c;
    public final int d = R.string.drawer_open;
    public final int e = R.string.drawer_close;
    public boolean f;

    public b_2(Activity activity, DrawerLayout drawer, Toolbar toolbar) {
        super(activity, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        a = new a_2(toolbar);
        b = drawer;
        c = new k.a_2(toolbar.getContext());
        setDrawerArrowDrawable(c);
    }

    public void d(float position) {
        c.setProgress(position);
    }
}
