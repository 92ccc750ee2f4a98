package result;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for the lifecycle observer of a registered result callback: it hands the results for
 * its key to the callback and unregisters the key when its lifecycle ends.
 */
public final class ResultObserver implements LifecycleEventObserver {

    private final ResultRegistry registry;
    private final String key;
    private final ResultCallback callback;
    private final ResultContract contract;

    public ResultObserver(ResultRegistry registry, String key, ResultCallback callback, ResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    public void deliver(String[] permissions, int[] grantResults) {
        callback.onResult(contract.parseResult(permissions, grantResults));
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            registry.keyToRequestCode.remove(key);
            registry.keyToLifecycleContainers.remove(key);
        }
    }
}
