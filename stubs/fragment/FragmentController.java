package fragment;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for the fragment controller of an activity; {@code host} holds its fragment manager. */
public final class FragmentController {

    public final FragmentHost host;

    public FragmentController(FragmentActivity activity) {
        host = new FragmentHost(activity.getSupportFragmentManager());
    }
}
