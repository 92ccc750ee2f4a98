/*
 * Handles clicks on the license screen. Mode 0 records in private shared preferences that the user
 * agreed to the license and then closes the screen. Any other mode sets AppState.exitRequested and
 * then closes it.
 */
package app.callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.jaltazo.ruqa.LicenseActivity;

import app.state.AppState;

public final class LicenseClickListener implements View.OnClickListener {

    public final int mode;
    public final LicenseActivity activity;

    public LicenseClickListener(LicenseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                // A new LicenseActivity is built from the application context only to reach its
                // context field. The preferences file and the key share the same name.
                SharedPreferences prefs = new LicenseActivity(activity.getApplicationContext()).context.getSharedPreferences("USER_READ_AGREED_LICENSE",Context.MODE_PRIVATE);
                final boolean agreed = prefs.getBoolean("USER_READ_AGREED_LICENSE", false);
                // The flag is written only when it is still false, so later agreements cause no
                // write; apply() saves it in the background.
                if(!agreed){
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("USER_READ_AGREED_LICENSE", true);
                    editor.apply();
                }
                activity.finish();
                break;
            }
            default: {
                activity.getClass();
                AppState.exitRequested = true;
                activity.finish();
            }
        }
    }
}
