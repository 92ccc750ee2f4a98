package f;

import d.l_2;

/** Stand-in for the shrunk result launcher: registry {@code n}, key {@code o}, contract {@code p}. */
public final class g_2 {

    public final l_2 n;
    public final String o;
    public final g.a_2 p;

    public g_2(l_2 registry, String key, g.a_2 contract) {
        n = registry;
        o = key;
        p = contract;
    }
}
