package com.google.android.gms.common.api;

import android.app.PendingIntent;

/** Stand-in for the services' result status. */
public final class Status {

    public final int code;
    public final String message;
    public final PendingIntent resolution;

    /**
     * Drops connectionResult, which the real Status keeps.
     */
    public Status(int code, String message, PendingIntent resolution, Object connectionResult) {
        this.code = code;
        this.message = message;
        this.resolution = resolution;
    }
}
