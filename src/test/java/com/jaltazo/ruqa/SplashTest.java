/*
 * Checks under Robolectric that both launch activities hand over to MainActivity and then finish.
 * SplashScreenActivity does this during setup. Splash first shows its greeting and a window
 * animation, and starts nothing until the main looper has advanced a second.
 */
package com.jaltazo.ruqa;

import static com.jaltazo.ruqa.TestSupport.idleFor;
import static com.jaltazo.ruqa.TestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherOpensMainScreen() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), startedClass());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashGreetsThenOpensMainScreenAfterASecond() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals("Quran Player", ((TextView) splash.findViewById(R.id.splash_greeting)).getText().toString());
        assertFalse(shadowOf(splash.splashWindow).getAnimations().isEmpty());
        // A null result before idling shows that the start waits on a delayed main-looper task,
        // not on setup.
        assertNull(startedClass());
        idleFor(1000);
        assertEquals(MainActivity.class.getName(), startedClass());
        assertTrue(splash.isFinishing());
    }
}
