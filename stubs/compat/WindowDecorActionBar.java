package compat;

/** Stand-in for the action bar that the window decor supplies. */
public final class WindowDecorActionBar extends SupportActionBar {
}
