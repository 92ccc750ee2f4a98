package base;

import compat.CompatDelegate;

/** Stand-in for the app-compat activity: {@code compatDelegate()} is its delegate. */
public class CompatActivity extends BaseActivity {

    private CompatDelegate delegate;

    public final CompatDelegate compatDelegate() {
        if (delegate == null) {
            delegate = new CompatDelegate(this);
        }
        return delegate;
    }
}
