package messages;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Stand-in for the message bar, on Material's Snackbar with one action. */
public final class MessageBar {

    private final Snackbar snackbar;

    private MessageBar(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static MessageBar make(View view, String message) {
        return new MessageBar(Snackbar.make(view, message, Snackbar.LENGTH_LONG));
    }

    /**
     * The action label is fixed as "Reload" here, while Material's Snackbar.setAction takes its
     * label from the caller.
     */
    public void setAction(View.OnClickListener listener) {
        snackbar.setAction("Reload", listener);
    }

    public void show() {
        snackbar.show();
    }
}
