package insets;

import android.graphics.Insets;
import android.os.Build;
import android.view.WindowInsets;

import graphics.InsetValues;

/** Stand-in for the window insets: {@code impl.getInsets(mask)} reads the framework's insets of those types. */
public final class InsetsState {

    public final Impl impl;

    public InsetsState(WindowInsets insets) {
        impl = new Impl(insets);
    }

    public static final class Impl {

        public final WindowInsets insets;

        Impl(WindowInsets insets) {
            this.insets = insets;
        }

        public InsetValues getInsets(int typeMask) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Insets i = insets.getInsets(typeMask);
                return new InsetValues(i.left, i.top, i.right, i.bottom);
            }
            // Below API 30 this stub ignores the type mask, while WindowInsetsCompat still tells
            // the inset types apart.
            return new InsetValues(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
        }
    }
}
