package tasks;

/** Stand-in for the task source: whoever holds it completes {@code task}. */
public final class TaskSource {

    public final PendingTask task = new PendingTask();
}
