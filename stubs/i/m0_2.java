package i;

import android.support.v4.media.session.b_2;

import androidx.appcompat.app.ActionBar;

/** Stand-in for the shrunk action bar that the window decor supplies. */
public final class m0_2 extends b_2 {

    public m0_2(ActionBar bar) {
        super(bar);
    }
}
