package compat;

import android.view.MenuInflater;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the app-compat delegate as MainActivity drives it. {@code initWindowDecorActionBar()}
 * takes up the bar the window supplies; {@code installActionBar()} installs {@code actionBar} on the
 * real delegate.
 */
public final class CompatDelegate {

    public final Object host;
    public SupportActionBar actionBar;
    public MenuInflater menuInflater;
    public CharSequence title;
    public final WindowCallback windowCallback = new WindowCallback();

    public CompatDelegate(AppCompatActivity host) {
        this.host = host;
        title = host.getTitle();
    }

    public void initWindowDecorActionBar() {
        if (actionBar == null && ((AppCompatActivity) host).getSupportActionBar() != null) {
            actionBar = new WindowDecorActionBar();
        }
    }

    public void installActionBar() {
        ((AppCompatActivity) host).setSupportActionBar(actionBar instanceof ToolbarActionBar ? ((ToolbarActionBar) actionBar).toolbar : null);
    }
}
