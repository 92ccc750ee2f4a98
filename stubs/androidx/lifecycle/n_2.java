package androidx.lifecycle;

/** Stand-in for the shrunk lifecycle state. */
public enum n_2 {
    DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
}
