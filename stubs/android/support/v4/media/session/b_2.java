package android.support.v4.media.session;

import androidx.appcompat.app.ActionBar;

import tasks.PendingTask;

/**
 * Stand-in for the shrunk action bar, on app-compat's ActionBar. The static {@code o(e)} is the
 * shrunk helper that makes a failed task.
 */
public class b_2 {

    public final ActionBar bar;

    public b_2(ActionBar bar) {
        this.bar = bar;
    }

    /** Releases the bar; the real delegate drops it when the next bar is set, so nothing is left here. */
    public void A() {
    }

    public void J(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void R(CharSequence title) {
        bar.setTitle(title);
    }

    public static PendingTask o(Exception e) {
        PendingTask task = new PendingTask();
        task.setException(e);
        return task;
    }
}
