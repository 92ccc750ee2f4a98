package androidx.lifecycle;

/** Stand-in for the shrunk lifecycle registry: {@code c} follows the owner's lifecycle state, {@code a(observer)} observes it. */
public final class u_2 implements LifecycleEventObserver {

    public n_2 c = n_2.INITIALIZED;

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
        c = n_2.valueOf(lifecycle.getCurrentState().name());
    }
}
