package tasks;

import java.util.ArrayDeque;
import java.util.function.Consumer;

/**
 * Stand-in for the task: it completes once, with a result or an exception, and then runs
 * its listeners. {@code flushIfComplete()} runs its listeners once it is complete.
 */
public class PendingTask {

    public final Listeners listeners = new Listeners();

    /** A task that has already failed with {@code e}. */
    public static PendingTask forException(Exception e) {
        PendingTask task = new PendingTask();
        task.setException(e);
        return task;
    }

    private boolean complete;
    private Object result;
    private Exception exception;

    public final synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public final synchronized Object getResult() {
        return result;
    }

    public final void setResult(Object value) {
        synchronized (this) {
            result = value;
            complete = true;
        }
        flushIfComplete();
    }

    public final void setException(Exception e) {
        synchronized (this) {
            exception = e;
            complete = true;
        }
        flushIfComplete();
    }

    public final PendingTask addCompleteListener(TaskListener listener) {
        listeners.add(listener::onTaskComplete);
        flushIfComplete();
        return this;
    }

    public final void flushIfComplete() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        listeners.run(this);
    }

    /** The task's listeners, each run once. */
    public static final class Listeners {

        private final ArrayDeque<Consumer<PendingTask>> queue = new ArrayDeque<>();

        public synchronized void add(Consumer<PendingTask> listener) {
            queue.add(listener);
        }

        void run(PendingTask task) {
            Consumer<PendingTask> listener;
            while ((listener = poll()) != null) {
                listener.accept(task);
            }
        }

        private synchronized Consumer<PendingTask> poll() {
            return queue.poll();
        }
    }
}
