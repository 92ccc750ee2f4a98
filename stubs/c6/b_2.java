package c6;

/** Stand-in for the shrunk holder of the process-wide update component. */
public final class b_2 {

    public static h_2 a_3;

    private b_2() {
    }
}
