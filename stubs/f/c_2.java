package f;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import d.l_2;

import result.ResultCallback;

/**
 * Stand-in for the shrunk lifecycle observer of a registered result callback: it hands the results
 * for its key to the callback and unregisters the key when its lifecycle ends.
 */
public final class c_2 implements LifecycleEventObserver {

    private final l_2 registry;
    private final String key;
    private final ResultCallback callback;
    private final g.a_2 contract;

    public c_2(l_2 registry, String key, ResultCallback callback, g.a_2 contract) {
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
            registry.b.remove(key);
            registry.c.remove(key);
        }
    }
}
