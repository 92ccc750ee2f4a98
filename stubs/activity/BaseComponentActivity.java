package activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.u_2;

import java.util.concurrent.atomic.AtomicInteger;

import d.l_2;

/**
 * Stand-in for the shrunk component activity, on AppCompatActivity: the activity result registry
 * {@code v} with its shared key counter {@code u}, the lifecycle {@code n_3} and the back
 * dispatcher. Permission results are handed to the registry.
 */
public class BaseComponentActivity extends AppCompatActivity {

    public static final AtomicInteger u = new AtomicInteger();

    public final l_2 v = new l_2(this);

    public final u_2 n_3 = new u_2(this);

    public final OnBackPressedDispatcher backPressedDispatcher() {
        return getOnBackPressedDispatcher();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        v.a(requestCode, permissions, grantResults);
    }
}
