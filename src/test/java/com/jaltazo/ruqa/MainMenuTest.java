/*
 * Checks the main screen's toolbar, drawer and menu. setUp accepts the licence, builds the
 * activity, runs pending work and drains the intents started during launch, so each test sees only
 * what a menu choice starts. The choose helper fires an item either through the drawer's menu or
 * the activity's options menu. It then reduces the started intent to one string: the chooser title
 * plus the shared text, the data URI, or the target class name. Store resolution is faked by
 * registering package manager answers for exact view intents.
 */
package com.jaltazo.ruqa;

import static com.jaltazo.ruqa.TestSupport.acceptLicence;
import static com.jaltazo.ruqa.TestSupport.app;
import static com.jaltazo.ruqa.TestSupport.idle;
import static com.jaltazo.ruqa.TestSupport.idleFor;
import static com.jaltazo.ruqa.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    private static final String STORE = "https://play.google.com/store/apps/";

    private MainActivity main;
    private MaterialToolbar toolbar;
    private DrawerLayout drawer;
    private NavigationView navigation;

    @Before
    public void setUp() {
        acceptLicence();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        toolbar = main.findViewById(R.id.toolbar);
        drawer = main.findViewById(R.id.drawer_layout);
        navigation = main.findViewById(R.id.nav_view);
        // The empty body is intended: nextStarted is called until it returns null, which discards
        // every launch-time intent.
        while (nextStarted() != null) {
            // only what the menu starts is looked at
        }
    }

    /** Chooses the item from the menu or from the drawer; tells what it started. */
    private String choose(int id, boolean fromDrawer) {
        if (fromDrawer) {
            // Performs the drawer item's action directly, without opening the drawer first.
            navigation.getMenu().performIdentifierAction(id, 0);
        } else {
            shadowOf(main).clickMenuItem(id);
        }
        Intent started = nextStarted();
        // A share arrives wrapped in a chooser, so the chooser's title and the inner intent's
        // EXTRA_TEXT are joined with a bar.
        if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
            Intent shared = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
            return started.getStringExtra(Intent.EXTRA_TITLE) + "|" + shared.getStringExtra(Intent.EXTRA_TEXT);
        }
        // An intent with data yields its URI and an explicit one yields its class name; an intent
        // with neither would throw a NullPointerException here.
        return started.getData() != null ? started.getData().toString() : started.getComponent().getClassName();
    }

    /**
     * The drawer moves by scrolling: 100 steps of 16 ms (1.6 s of simulated frames), with
     * computeScroll after each, let it reach its open or closed position before its state is
     * asserted.
     */
    private void drawerSettles() {
        for (int i = 0; i < 100; i++) {
            idleFor(16);
            drawer.computeScroll();
        }
    }

    /**
     * The navigation toggle is found by type, as the first ImageButton child of the toolbar.
     */
    private ImageButton navigationButton() {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) {
                return (ImageButton) child;
            }
        }
        throw new AssertionError("no navigation button");
    }

    private static void storeAppAnswers(String uri) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.packageName = "store.app";
        store.activityInfo.name = "store.app.Main";
        // Only an intent equal to this ACTION_VIEW with this exact URI resolves to the fake store
        // activity; any other URI stays unresolved.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), store);
    }

    @Test
    public void theToolbarIsTheActionBarWithTheAppNameAndTheMenu() {
        assertEquals(toolbar.getTitle(), main.getSupportActionBar().getTitle());
        assertEquals("Quran Player", toolbar.getTitle().toString());
        Menu menu = toolbar.getMenu();
        assertEquals(5, menu.size());
        assertEquals("About", menu.findItem(R.id.action_about).getTitle().toString());
    }

    @Test
    public void theToggleOpensAndClosesTheDrawerWhichListsTheMenu() {
        assertEquals("Open menu", toolbar.getNavigationContentDescription().toString());
        navigationButton().performClick();
        drawerSettles();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The toggle's description switches from open to close once the drawer is open.
        assertEquals("Close menu", toolbar.getNavigationContentDescription().toString());
        assertEquals(5, navigation.getMenu().size());
        assertEquals("Rate", navigation.getMenu().findItem(R.id.action_rate).getTitle().toString());

        navigationButton().performClick();
        drawerSettles();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void menuAndDrawerItemsOpenTheScreensAndShareTheApp() {
        String share = "Share via|Quran Player: " + STORE + "details?id=com.jaltazo.ruqa\n\nDownload the app here and learn more\n";
        for (boolean fromDrawer : new boolean[]{false, true}) {
            assertEquals(About.class.getName(), choose(R.id.action_about, fromDrawer));
            // Only About is checked for the slide-in-right enter transition.
            assertEquals(R.anim.slide_in_right, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
            assertEquals(Privacy_policy.class.getName(), choose(R.id.action_privacy, fromDrawer));
            assertEquals(share, choose(R.id.action_share, fromDrawer));
        }
    }

    @Test
    public void moreAppsAndRateUseTheStoreAppOrElseTheWeb() {
        // With checkActivities on, starting an intent that no activity resolves fails, so the
        // store answers registered below decide which URI the screen can use.
        shadowOf(app()).checkActivities(true);
        // While only the web URIs resolve, more apps and rate are expected to open those web
        // addresses.
        storeAppAnswers(STORE + "developer?id=Sample%20Studio");
        storeAppAnswers(STORE + "details?id=com.jaltazo.ruqa");
        for (boolean fromDrawer : new boolean[]{false, true}) {
            assertEquals(STORE + "developer?id=Sample%20Studio", choose(R.id.action_more, fromDrawer));
            assertEquals(STORE + "details?id=com.jaltazo.ruqa", choose(R.id.action_rate, fromDrawer));
        }
        // Once the market URIs also resolve, the same items are expected to prefer them over the
        // web addresses.
        storeAppAnswers("market://search?q=pub:Sample%20Studio");
        storeAppAnswers("market://details?id=com.jaltazo.ruqa");
        for (boolean fromDrawer : new boolean[]{false, true}) {
            assertEquals("market://search?q=pub:Sample%20Studio", choose(R.id.action_more, fromDrawer));
            assertEquals("market://details?id=com.jaltazo.ruqa", choose(R.id.action_rate, fromDrawer));
        }
    }
}
