package playcore;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.TaskSource;

/** Stand-in for the receiver that completes the review flow's task when the store's dialog answers. */
public final class TaskResultReceiver extends ResultReceiver {

    private final TaskSource source;

    public TaskResultReceiver(Handler handler, TaskSource source, int kind) {
        super(handler);
        this.source = source;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        source.task.setResult(null);
    }
}
