/*
 * main runs the test method below through JUnitCore, so the app can be launched as a plain
 * program. The test builds the splash activity, then drains the queue of started activities. It
 * builds each started screen from its intent and idles the main looper so delayed posts can start
 * the next one. Whatever screen was built last is then printed and drawn.
 */
package com.jaltazo.ruqa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app in Robolectric, its host here: runs the launcher activity, follows each activity
 * it starts to the screen that ends up in front, prints that screen's name and visible texts and
 * writes it to a PNG (the path in the system property {@code screen}, else target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        // The exit code is 0 only when the run succeeded, and 1 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // setup drives the activity through create, start, resume and visible.
        Activity front = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next;
        // Each call removes one started intent from the queue. Screens started while the looper
        // idles join the queue, so the loop follows the whole chain.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            // Intents without a component carry only an action. They are printed and not built.
            if (next.getComponent() == null) {
                System.out.println("system request " + next.getAction());
                continue;
            }
            // The class is loaded by name. asSubclass throws if it is not an Activity.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("started " + screen.getSimpleName());
            front = Robolectric.buildActivity(screen, next).setup().get();
            // Idling runs posted work, such as a delayed step that opens the next screen.
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("In front: " + front.getClass().getSimpleName());
        View root = front.getWindow().getDecorView();
        printTexts(root);
        // The size comes from the decor view after layout. A zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String path = System.getProperty("screen", "target/screen.png");
        try (OutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + path);
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden subtrees are
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Empty text views are skipped, so only visible, non-empty texts are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
