package compat;

import androidx.appcompat.widget.Toolbar;

/** Stand-in for the toolbar action bar: its toolbar shows the title. */
public final class ToolbarActionBar extends SupportActionBar {

    public final Toolbar toolbar;

    public ToolbarActionBar(Toolbar toolbar, CharSequence title, WindowCallback windowCallback) {
        this.toolbar = toolbar;
        toolbar.setTitle(title);
    }
}
