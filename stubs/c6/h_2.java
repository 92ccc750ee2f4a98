package c6;

/** Stand-in for the shrunk update component; {@code n} provides the update manager. */
public final class h_2 {

    public final g_2 n;

    public h_2(g_2 module) {
        n = module;
    }
}
