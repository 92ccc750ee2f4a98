package activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** Stand-in for the component activity's lifecycle registry: {@code state} follows the owner's lifecycle state. */
public final class LifecycleTracker implements LifecycleEventObserver {

    public Lifecycle.State state = Lifecycle.State.INITIALIZED;

    private final Lifecycle lifecycle;

    /**
     * Unlike LifecycleRegistry, this only mirrors the owner's lifecycle and cannot move its state.
     */
    public LifecycleTracker(LifecycleOwner owner) {
        lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this);
    }

    public void addObserver(LifecycleObserver observer) {
        lifecycle.addObserver(observer);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        state = lifecycle.getCurrentState();
    }
}
