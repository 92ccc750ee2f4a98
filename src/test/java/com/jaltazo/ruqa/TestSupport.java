/*
 * Helpers shared by the Robolectric tests. They read and set the licence flag in shared
 * preferences, grant the API 33 permissions on the shadow application, advance the paused main
 * looper, and report which activity the app started. nextStarted takes intents off the shadow's
 * queue, so each call sees a given start only once.
 */
package com.jaltazo.ruqa;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.RuntimeEnvironment;

/** What several tests share: the app, the accepted licence, granted permissions, the main looper. */
final class TestSupport {

    /** What API 33 and later grant: the storage permissions never are. */
    static final String[] PERMISSIONS = {Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS};

    private TestSupport() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static boolean licenceAgreed() {
        // The preferences file and the key share one name. A missing flag reads as false, so a
        // fresh app counts as not having agreed.
        return app().getSharedPreferences("USER_READ_AGREED_LICENSE", 0).getBoolean("USER_READ_AGREED_LICENSE", false);
    }

    static void acceptLicence() {
        // commit writes synchronously, so the flag is stored before the activity under test reads
        // it.
        app().getSharedPreferences("USER_READ_AGREED_LICENSE", 0).edit().putBoolean("USER_READ_AGREED_LICENSE", true).commit();
    }

    static void grantPermissions() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app started, skipping the permission dialog. */
    static Intent nextStarted() {
        Intent intent;
        do {
            // Permission dialogs are dropped from the queue. The loop stops at the first other
            // start, or at null once the queue is empty.
            intent = shadowOf(app()).getNextStartedActivity();
        } while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction()));
        return intent;
    }

    static String startedClass() {
        Intent intent = nextStarted();
        return intent == null ? null : intent.getComponent().getClassName();
    }
}
