package navigation;

import android.app.Activity;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.view.menu.ActionMenuItem;

/** Back on About (1) and the privacy policy (3) does what their up button does; on the player (2) it closes the screen. */
public final class BackPressCallback extends OnBackPressedCallback {

    public final Activity activity;
    public final int mode;

    public BackPressCallback(Activity activity, int mode) {
        super(true);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void handleOnBackPressed() {
        if (mode == 2) {
            activity.finish();
        } else {
            activity.onOptionsItemSelected(new ActionMenuItem(activity, 0, android.R.id.home, 0, 0, null));
        }
    }
}
