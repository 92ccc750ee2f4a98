package compat;

import android.app.Activity;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jaltazo.ruqa.R;

/**
 * Stand-in for the drawer toggle's state as MainActivity syncs it, on app-compat's
 * ActionBarDrawerToggle. {@code openDescription} is read while the drawer is closed,
 * {@code closeDescription} while it is open.
 */
public final class DrawerToggle extends ActionBarDrawerToggle {

    public final ToolbarToggleDelegate toggleDelegate;
    public final DrawerLayout drawerLayout;
    public final DrawerArrowDrawable arrowDrawable;
    public final int openDescription = R.string.drawer_open;
    public final int closeDescription = R.string.drawer_close;
    public boolean warnedNavigationIcon;

    public DrawerToggle(Activity activity, DrawerLayout drawer, Toolbar toolbar) {
        super(activity, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        toggleDelegate = new ToolbarToggleDelegate(toolbar);
        drawerLayout = drawer;
        arrowDrawable = new DrawerArrowDrawable(toolbar.getContext());
        setDrawerArrowDrawable(arrowDrawable);
    }

    public void setPosition(float position) {
        arrowDrawable.setProgress(position);
    }
}
