package adrequest;

/** Stand-in for the interstitial request builder. */
public final class RequestOptions {

    public final int kind;

    public RequestOptions(int kind) {
        this.kind = kind;
    }
}
