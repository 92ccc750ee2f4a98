package compat;

import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.Toolbar;

/** Stand-in for the drawer toggle's delegate on a toolbar. */
public final class ToolbarToggleDelegate {

    private final Toolbar toolbar;

    public ToolbarToggleDelegate(Toolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** A toolbar always shows its navigation icon. */
    public boolean isNavigationVisible() {
        return true;
    }

    public void setActionBarUpIndicator(Drawable icon, int contentDescription) {
        toolbar.setNavigationIcon(icon);
        toolbar.setNavigationContentDescription(contentDescription);
    }
}
