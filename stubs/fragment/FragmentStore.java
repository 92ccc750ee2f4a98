package fragment;

import androidx.fragment.app.FragmentManager;

/** Stand-in for the fragment manager, on the AndroidX FragmentManager. */
public final class FragmentStore {

    public final FragmentManager manager;

    public FragmentStore(FragmentManager manager) {
        this.manager = manager;
    }
}
