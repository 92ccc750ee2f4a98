package insets;

import android.view.View;

/** Stand-in for the insets helper, on the framework's insets listener. */
public final class InsetsHelper {

    private InsetsHelper() {
    }

    public static void setListener(View view, InsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) -> listener.onApplyInsets(v, new InsetsState(insets)).impl.insets);
    }
}
