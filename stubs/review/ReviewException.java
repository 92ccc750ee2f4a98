package review;

import com.google.android.gms.common.api.Status;

/** Stand-in for the services' API exception that carries a status. */
public final class ReviewException extends Exception {

    public final Status status;

    public ReviewException(Status status) {
        super(status.message);
        this.status = status;
    }
}
