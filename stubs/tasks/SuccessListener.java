package tasks;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** Stand-in for a task's success listener entry: on success it hands the result to the observer on the executor. */
public final class SuccessListener implements Consumer<PendingTask> {

    private final Executor executor;
    private final TaskObserver observer;

    public SuccessListener(Executor executor, TaskObserver observer) {
        this.executor = executor;
        this.observer = observer;
    }

    @Override
    public void accept(PendingTask task) {
        if (task.isSuccessful()) {
            executor.execute(() -> observer.onTaskSuccess(task.getResult()));
        }
    }
}
