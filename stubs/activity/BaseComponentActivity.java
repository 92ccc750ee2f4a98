package activity;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

import result.ResultRegistry;

/**
 * Stand-in for the component activity, on AppCompatActivity: the activity result registry with its
 * shared key counter, and the lifecycle. Permission results are handed to the registry.
 */
public class BaseComponentActivity extends AppCompatActivity {

    public static final AtomicInteger nextLocalRequestCode = new AtomicInteger();

    public final ResultRegistry activityResultRegistry = new ResultRegistry(this);

    public final LifecycleTracker lifecycleRegistry = new LifecycleTracker(this);

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        activityResultRegistry.dispatchResult(requestCode, permissions, grantResults);
    }
}
