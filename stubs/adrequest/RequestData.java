package adrequest;

/** Stand-in for the interstitial request. */
public final class RequestData {

    public final RequestOptions options;

    public RequestData(RequestOptions options) {
        this.options = options;
    }
}
