package insets;

import android.view.View;

/** Stand-in for the insets listener. */
public interface InsetsListener {

    InsetsState onApplyInsets(View view, InsetsState state);
}
