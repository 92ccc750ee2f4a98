package g6;

import review.ReviewDetailsImpl;

import tasks.TaskSource;

/** Stand-in for the review request: with no store app it completes the task with a no-op review. */
public final class c_2 implements Runnable {

    private final TaskSource source;

    public c_2(e_2 service, TaskSource source, TaskSource callbackSource) {
        this.source = source;
    }

    @Override
    public void run() {
        source.task.setResult(new ReviewDetailsImpl(null, true));
    }
}
