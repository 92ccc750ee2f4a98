package tasks;

/** Stand-in for the task completion listener. */
public interface TaskListener {

    void onTaskComplete(PendingTask task);
}
