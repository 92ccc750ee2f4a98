package result;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Stand-in for the activity result registry. {@code onLaunch(...)} launches a request,
 * {@code dispatchResult(...)} hands its result to the observers registered for the key.
 */
public final class ResultRegistry {

    public final LinkedHashMap keyToRequestCode = new LinkedHashMap();
    public final LinkedHashMap keyToLifecycleContainers = new LinkedHashMap();
    public final ArrayList launchedKeys = new ArrayList();

    private final Activity activity;

    public ResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /** Gives the key a request code of its own, once. */
    public void registerKey(String key) {
        if (!keyToRequestCode.containsKey(key)) {
            keyToRequestCode.put(key, keyToRequestCode.size() + 1);
        }
    }

    public void onLaunch(int requestCode, ResultContract contract, Object input) {
        contract.launch(activity, input, requestCode);
    }

    public void dispatchResult(int requestCode, String[] permissions, int[] grantResults) {
        for (Object key : keyToRequestCode.keySet()) {
            if (keyToRequestCode.get(key).equals(requestCode) && launchedKeys.remove(key) && keyToLifecycleContainers.containsKey(key)) {
                for (Object observer : ((LifecycleContainer) keyToLifecycleContainers.get(key)).observers) {
                    ((ResultObserver) observer).deliver(permissions, grantResults);
                }
            }
        }
    }
}
