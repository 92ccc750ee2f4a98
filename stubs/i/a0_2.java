package i;

import android.support.v4.media.session.b_2;
import android.view.MenuInflater;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the shrunk app-compat delegate as MainActivity drives it: host {@code w}, action bar
 * {@code B}, menu inflater {@code C}, title {@code D}, window callback {@code z}. {@code B()} takes
 * up the bar the window supplies; {@code b()} installs {@code B} on the real delegate.
 */
public final class a0_2 {

    public final Object w;
    public b_2 B;
    public MenuInflater C;
    public CharSequence D;
    public final w_2 z = new w_2();

    public a0_2(AppCompatActivity host) {
        w = host;
        D = host.getTitle();
    }

    public void B() {
        ActionBar windowBar = ((AppCompatActivity) w).getSupportActionBar();
        if (B == null && windowBar != null) {
            B = new m0_2(windowBar);
        }
    }

    public void b() {
        ((AppCompatActivity) w).setSupportActionBar(B instanceof h0_2 ? ((h0_2) B).p : null);
    }
}
