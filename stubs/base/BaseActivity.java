package base;

import activity.BaseComponentActivity;

import fragment.FragmentController;

/** Stand-in for the fragment activity: {@code fragments} reaches the AndroidX FragmentManager. */
public class BaseActivity extends BaseComponentActivity {

    public final FragmentController fragments = new FragmentController(this);
}
