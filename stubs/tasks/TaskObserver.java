package tasks;

/** Stand-in for the task success listener. */
public interface TaskObserver {

    void onTaskSuccess(Object result);
}
