/*
 * Shows the launch splash and then moves on to MainActivity. On Android 12 and later it installs a
 * SplashStarter before super.onCreate, opens MainActivity at once and finishes. On earlier
 * versions it posts a DelayedStepRunnable to run after one second.
 */
package com.jaltazo.ruqa;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.DelayedStepRunnable;

import activity.BaseComponentActivity;
import activity.EdgeToEdgeHelper;

import legacy.LegacySplashStarter;

import splash.SplashStarter;

public class SplashScreenActivity extends BaseComponentActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        EdgeToEdgeHelper.enable(this);

        // The splash must be installed before super.onCreate, which is why this block comes first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ?
                    new SplashStarter(this) :
                    new LegacySplashStarter(1, this)).install();
        }

        super.onCreate(savedInstanceState);

        // Older versions continue after a short delay; newer ones go straight on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {

            // Waits 1000 ms on the main thread before the next step runs.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedStepRunnable(10, this), 1000L);

        } else {

            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the splash from the back stack, so back from MainActivity does not
            // return to it.
            finish();
        }
    }
}
