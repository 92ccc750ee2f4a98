package r5;

import android.app.Activity;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

/** Stand-in for the shrunk drawer item listener: drawer items go to the activity's options item handler. */
public interface c_2 extends NavigationView.OnNavigationItemSelectedListener {

    @Override
    default boolean onNavigationItemSelected(MenuItem item) {
        return ((Activity) this).onOptionsItemSelected(item);
    }
}
