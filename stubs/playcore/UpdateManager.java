package playcore;

import android.app.Activity;

import java.util.ArrayList;

import tasks.PendingTask;

/**
 * Stand-in for the store's update manager. There is no store here: {@code getAppUpdateInfo()}
 * answers "no update available" unless a test sets {@link #answer}. The flows it is asked to start are kept in
 * {@link #startedFlows}.
 */
public final class UpdateManager {

    public static UpdateInfo answer = new UpdateInfo(1, null);

    public final ArrayList<UpdateInfo> startedFlows = new ArrayList<>();

    public PendingTask getAppUpdateInfo() {
        PendingTask task = new PendingTask();
        task.setResult(answer);
        return task;
    }

    public boolean startUpdateFlow(UpdateInfo info, Activity activity, UpdateOptions options) {
        startedFlows.add(info);
        return true;
    }
}
