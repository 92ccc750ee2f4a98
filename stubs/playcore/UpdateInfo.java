package playcore;

import android.app.PendingIntent;

/** Stand-in for the store's update info: availability 1 none, 2 available, 3 in progress; the intent starts the flow. */
public final class UpdateInfo {

    public final int availability;
    public final PendingIntent intent;

    public UpdateInfo(int availability, PendingIntent intent) {
        this.availability = availability;
        this.intent = intent;
    }
}
