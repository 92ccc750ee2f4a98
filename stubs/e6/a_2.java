package e6;

import com.google.android.gms.common.api.Status;

/** Stand-in for the shrunk API exception that carries a status. */
public final class a_2 extends Exception {

    public final Status status;

    public a_2(Status status) {
        super(status.message);
        this.status = status;
    }
}
