package base;

import android.support.v4.media.session.b_2;

import androidx.appcompat.app.ActionBar;

import i.a0_2;

/** Stand-in for the shrunk app-compat activity: {@code k()} is its delegate, {@code supportActionBar()} its action bar. */
public class CompatActivity extends BaseActivity {

    private a0_2 delegate;

    public final a0_2 k() {
        if (delegate == null) {
            delegate = new a0_2(this);
        }
        return delegate;
    }

    public final b_2 supportActionBar() {
        ActionBar bar = getSupportActionBar();
        return bar == null ? null : new b_2(bar);
    }
}
