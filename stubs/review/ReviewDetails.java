package review;

/** Stand-in for the store's review info. */
public abstract class ReviewDetails {
}
