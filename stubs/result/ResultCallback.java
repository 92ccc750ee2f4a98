package result;

/** Stand-in for the activity result callback. */
public interface ResultCallback {

    void onResult(Object result);
}
