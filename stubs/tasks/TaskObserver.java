package tasks;

/** Stand-in for the shrunk task success listener. */
public interface TaskObserver {

    void onTaskSuccess(Object result);
}
