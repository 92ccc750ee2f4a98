package app.callbacks;

import android.view.View;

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
    public InsetsState onApplyInsets(View view, InsetsState state) {
        // All four branches pad the view by the same insets. setPadding
        // replaces earlier padding on each call, and the same state object is returned.
        switch (mode) {
            case 0:
                InsetValues aboutInsets = state.impl.getInsets(647);
                view.setPadding(aboutInsets.left, aboutInsets.top, aboutInsets.right, aboutInsets.bottom);
                return state;
            case 1:
                InsetValues licenseInsets = state.impl.getInsets(647);
                view.setPadding(licenseInsets.left, licenseInsets.top, licenseInsets.right, licenseInsets.bottom);
                return state;
            case 2:
                InsetValues playerInsets = state.impl.getInsets(647);
                view.setPadding(playerInsets.left, playerInsets.top, playerInsets.right, playerInsets.bottom);
                return state;
            default:
                InsetValues policyInsets = state.impl.getInsets(647);
                view.setPadding(policyInsets.left, policyInsets.top, policyInsets.right, policyInsets.bottom);
                return state;
        }
    }
}
