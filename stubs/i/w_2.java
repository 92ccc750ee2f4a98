package i;

/** Stand-in for the shrunk window callback of the delegate; {@code o} is the view that hosts the bar's menu. */
public final class w_2 {

    public Object o;
}
