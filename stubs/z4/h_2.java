package z4;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

import tasks.PendingTask;
import tasks.TaskObserver;

/** Stand-in for the shrunk success listener entry: on success it hands the result to the observer on the executor. */
public final class h_2 implements Consumer<PendingTask> {

    private final Executor executor;
    private final TaskObserver observer;

    public h_2(Executor executor, TaskObserver observer) {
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
