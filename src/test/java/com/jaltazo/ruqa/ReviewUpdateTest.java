/*
 * Checks the main screen's in-app review prompt and its update flow. The static
 * UpdateManager.answer decides the update info that is returned. setUp accepts the licence and
 * keeps the default answer so that tearDown can restore it for other tests.
 */
package com.jaltazo.ruqa;

import static com.jaltazo.ruqa.TestSupport.acceptLicence;
import static com.jaltazo.ruqa.TestSupport.app;
import static com.jaltazo.ruqa.TestSupport.idle;
import static org.junit.Assert.assertEquals;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import playcore.UpdateInfo;
import playcore.UpdateManager;

@RunWith(RobolectricTestRunner.class)
public class ReviewUpdateTest {

    private UpdateInfo noUpdate;

    @Before
    public void setUp() {
        acceptLicence();
        noUpdate = UpdateManager.answer;
    }

    @After
    public void tearDown() {
        UpdateManager.answer = noUpdate;
    }

    @Test
    public void aReviewIsRequestedOnTheFifthLaunchOnly() {
        SharedPreferences prefs = app().getSharedPreferences("app_prefs", 0);
        // Across six fresh launches, only the fifth creates a review manager, and the shown flag
        // in app_prefs is set from the fifth launch on; each activity is destroyed before the next
        // launch.
        for (int launch = 1; launch <= 6; launch++) {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            idle();
            assertEquals("launch " + launch, launch == 5, main.get().reviewManager != null);
            assertEquals("launch " + launch, launch >= 5, prefs.getBoolean("review_prompt_shown", false));
            main.pause().stop().destroy();
        }
    }

    /** How many update flows the main screen starts on create, then on resume. */
    private static String flows(int availability, boolean withIntent) {
        // Returns the create-time count and the resume-time count joined by a comma, for example
        // "0,1" when nothing starts on create and one flow starts on resume.
        PendingIntent intent = withIntent ? PendingIntent.getActivity(app(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE) : null;
        UpdateManager.answer = new UpdateInfo(availability, intent);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        idle();
        int onCreate = main.get().updateManager.startedFlows.size();
        main.start().resume();
        idle();
        return onCreate + "," + (main.get().updateManager.startedFlows.size() - onCreate);
    }

    @Test
    public void theUpdateFlowStartsOnlyForAnUpdateTheStoreOffers() {
        // Availability 1 starts nothing; 2 starts a flow on create only when a pending intent is
        // present; 3 starts one on resume.
        assertEquals("0,0", flows(1, false));
        assertEquals("1,0", flows(2, true));
        assertEquals("0,0", flows(2, false));
        assertEquals("0,1", flows(3, false));
    }
}
