package compat;

/** Stand-in for the delegate's window callback; {@code menuHost} is the view that hosts the bar's menu. */
public final class WindowCallback {

    public Object menuHost;
}
