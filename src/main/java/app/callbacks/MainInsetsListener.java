package app.callbacks;

import android.view.View;

import graphics.InsetValues;

import insets.InsetsListener;
import insets.InsetsState;

/** MainActivity's insets: the app bar is padded below the status bar, the drawer between the system bars. */
public final class MainInsetsListener implements InsetsListener {

    private final View appBar;
    private final View navigationView;

    public MainInsetsListener(View appBar, View navigationView) {
        this.appBar = appBar;
        this.navigationView = navigationView;
    }

    @Override
    public InsetsState onApplyInsets(View view, InsetsState state) {
        // 647: the system bars and the display cutout, as on the other screens.
        InsetValues bars = state.impl.getInsets(647);
        appBar.setPadding(bars.left, bars.top, bars.right, 0);
        navigationView.setPadding(0, bars.top, 0, bars.bottom);
        return state;
    }
}
