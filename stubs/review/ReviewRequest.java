package review;

import tasks.TaskSource;

/** Stand-in for the review request: with no store app it completes the task with a no-op review. */
public final class ReviewRequest implements Runnable {

    private final TaskSource source;

    public ReviewRequest(ReviewService service, TaskSource source, TaskSource callbackSource) {
        this.source = source;
    }

    @Override
    public void run() {
        source.task.setResult(new ReviewDetailsImpl(null, true));
    }
}
