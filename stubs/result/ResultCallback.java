package result;

/** Stand-in for the shrunk activity result callback. */
public interface ResultCallback {

    void onResult(Object result);
}
