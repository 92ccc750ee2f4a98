package fragment;

import androidx.fragment.app.FragmentManager;

/** Stand-in for the fragment host. */
public final class FragmentHost {

    public final FragmentStore fragmentManager;

    public FragmentHost(FragmentManager manager) {
        fragmentManager = new FragmentStore(manager);
    }
}
