package review;

import tasks.TaskSource;

/** Stand-in for a request run on the review service connection; a failure fails the task. */
public final class ConnectionTask implements Runnable {

    private final TaskSource source;
    private final Runnable request;

    public ConnectionTask(ReviewConnection connection, TaskSource source, TaskSource callbackSource, Runnable request) {
        this.source = source;
        this.request = request;
    }

    @Override
    public void run() {
        try {
            request.run();
        } catch (RuntimeException e) {
            source.task.setException(e);
        }
    }
}
