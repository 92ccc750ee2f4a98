package app.state;

/** State shared by the screens for the life of the process. */
public final class AppState {

    /** Set when the user declines the licence; MainActivity then ends the app. */
    public static volatile boolean exitRequested;

    private AppState() {
    }
}
