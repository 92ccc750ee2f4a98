package playcore;

import android.content.Context;

/** Stand-in for the update module: {@code updateManager()} makes an update manager. */
public final class UpdateModule {

    public UpdateModule(Context context, boolean fake) {
    }

    public UpdateManager updateManager() {
        return new UpdateManager();
    }
}
