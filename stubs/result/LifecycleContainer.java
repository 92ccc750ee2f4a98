package result;

import activity.LifecycleTracker;

import java.util.ArrayList;

/** Stand-in for the lifecycle container of a result key: its lifecycle and observers. */
public final class LifecycleContainer {

    public final LifecycleTracker lifecycle;
    public final ArrayList observers = new ArrayList();

    public LifecycleContainer(LifecycleTracker lifecycle) {
        this.lifecycle = lifecycle;
    }
}
