/*
 * Handles the service's completion broadcast. It moves the player screen's index to the track the
 * service moved on to, then redraws the player UI.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaltazo.ruqa.PlayerActivity;

/** Follows the service to the track it moved on to. */
public final class ActionReceiver extends BroadcastReceiver {

    public final int mode;
    public final PlayerActivity activity;

    public ActionReceiver(int mode, PlayerActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the extra keeps the current index as the default.
        activity.trackIndex = intent.getIntExtra("TRACK_INDEX_KEY", activity.trackIndex);
        activity.updatePlayerUi();
    }
}
