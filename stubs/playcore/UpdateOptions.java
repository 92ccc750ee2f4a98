package playcore;

/** Stand-in for the store's update flow options. */
public final class UpdateOptions {

    private UpdateOptions() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {

        public UpdateOptions build() {
            return new UpdateOptions();
        }
    }
}
