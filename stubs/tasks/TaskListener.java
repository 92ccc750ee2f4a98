package tasks;

/** Stand-in for the shrunk task completion listener. */
public interface TaskListener {

    void onTaskComplete(PendingTask task);
}
