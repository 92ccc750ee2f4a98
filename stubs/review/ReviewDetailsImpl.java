package review;

import android.app.PendingIntent;

/** Stand-in for the store's review info: the flow's intent, or a no-op review that shows nothing. */
public final class ReviewDetailsImpl extends ReviewDetails {

    public final PendingIntent pendingIntent;
    public final boolean noOp;

    public ReviewDetailsImpl(PendingIntent pendingIntent, boolean noOp) {
        this.pendingIntent = pendingIntent;
        this.noOp = noOp;
    }
}
