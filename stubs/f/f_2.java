package f;

import androidx.lifecycle.u_2;

import java.util.ArrayList;

/** Stand-in for the shrunk lifecycle container of a result key: its lifecycle {@code a} and observers {@code b}. */
public final class f_2 {

    public final u_2 a;
    public final ArrayList b = new ArrayList();

    public f_2(u_2 lifecycle) {
        a = lifecycle;
    }
}
