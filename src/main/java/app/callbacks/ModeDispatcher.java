package app.callbacks;

import android.view.View;

import com.jaltazo.ruqa.About;
import com.jaltazo.ruqa.LicenseActivity;
import com.jaltazo.ruqa.PlayerActivity;
import com.jaltazo.ruqa.Privacy_policy;

import insets.InsetsListener;
import insets.InsetsState;

import graphics.InsetValues;

/**
 * One insets listener serves several screens. The mode fixed at construction picks the branch in
 * each method.
 */
public final class ModeDispatcher implements InsetsListener {
    public final int mode;
    public ModeDispatcher(int i) {
        mode = i;
    }
    // Pads the view by the insets of type mask 647.
    @Override
    public InsetsState onApplyInsets(View v, InsetsState wi) {
        // All four branches pad identically and differ only in the flag they read. setPadding
        // replaces earlier padding on each call, and the same state object is returned.
        switch (mode) {
            case 0:
                int trash2 = About.DEFAULT_FLAG;
                InsetValues i4 = wi.impl.getInsets(647);
                v.setPadding(i4.left, i4.top, i4.right, i4.bottom);
                return wi;
            case 1:
                int home = LicenseActivity.DEFAULT_FLAG;
                InsetValues i = wi.impl.getInsets(647);
                v.setPadding(i.left, i.top, i.right, i.bottom);
                return wi;
            case 2:
                int parent = PlayerActivity.DEFAULT_INDEX;
                InsetValues i2 = wi.impl.getInsets(647);
                v.setPadding(i2.left, i2.top, i2.right, i2.bottom);
                return wi;
            default:
                int trash = Privacy_policy.DEFAULT_FLAGS;
                InsetValues i3 = wi.impl.getInsets(647);
                v.setPadding(i3.left, i3.top, i3.right, i3.bottom);
                return wi;
        }
    }
}
