package androidx.lifecycle;

/** Stand-in for the shrunk lifecycle registry: {@code c} follows the owner's lifecycle state, {@code a(observer)} observes it. */
public final class u_2 implements LifecycleEventObserver {

    public Lifecycle.State c = Lifecycle.State.INITIALIZED;

    private final Lifecycle lifecycle;

    public u_2(LifecycleOwner owner) {
        lifecycle = owner.getLifecycle();
        lifecycle.addObserver(this);
    }

    public void a(LifecycleObserver observer) {
        lifecycle.addObserver(observer);
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        c = lifecycle.getCurrentState();
    }
}
