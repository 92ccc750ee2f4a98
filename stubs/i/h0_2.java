package i;

import android.support.v4.media.session.b_2;

import androidx.appcompat.widget.Toolbar;

/** Stand-in for the shrunk toolbar action bar: {@code p} is its toolbar, which shows the title. */
public final class h0_2 extends b_2 {

    public final Toolbar p;

    public h0_2(Toolbar toolbar, CharSequence title, w_2 windowCallback) {
        super(null);
        p = toolbar;
        toolbar.setTitle(title);
    }
}
