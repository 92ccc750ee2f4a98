package playcore;

/** Stand-in for the holder of the process-wide update component. */
public final class UpdateComponentHolder {

    public static UpdateComponent component;

    private UpdateComponentHolder() {
    }
}
