/*
 * Shows the splash layout, slides its container in from the left, then schedules an
 * OpenMainRunnable built from 9 and this activity to run one second later.
 */
package com.jaltazo.ruqa;

import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import app.callbacks.OpenMainRunnable;

import base.BaseActivity;

public class Splash extends BaseActivity {

    public final static int ZERO = 0;
    public LinearLayout splashWindow;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Any exception here is swallowed, so if the lookup or animation fails, the delayed
        // runnable is never posted.
        try {
            splashWindow = findViewById(R.id.splash_window);

            Animation entranceAnimation = AnimationUtils.loadAnimation(this, R.anim.in_from_left);
            splashWindow.startAnimation(entranceAnimation);

            // Handler() binds to the calling thread's looper, here the main thread.
            new Handler().postDelayed(new OpenMainRunnable(9, this), 1000L);
        } catch (Exception ignored) {

        }
    }

}
