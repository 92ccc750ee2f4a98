/*
 * Checks MainActivity's home list against a fake MediaStore provider holding two tracks. The list
 * appears only once both permissions are granted, whether before the start or through the request
 * result. One denial gives a toast and no list. A tap opens PlayerActivity with the whole track
 * list and the tapped position.
 */
package com.jaltazo.ruqa;

import static com.jaltazo.ruqa.TestSupport.acceptLicence;
import static com.jaltazo.ruqa.TestSupport.grantPermissions;
import static com.jaltazo.ruqa.TestSupport.idle;
import static com.jaltazo.ruqa.TestSupport.nextStarted;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.fragments.HomeFragment;
import model.Track;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /** MediaStore with two audio files. */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the projection that is asked for. Selection and sort order are
            // ignored, so rows come back in the order they are added.
            MatrixCursor cursor = new MatrixCursor(projection);
            // The values match HomeFragment's projection order: id, title, artist. The ids 11 and
            // 12 become the last segment of each track's URI.
            cursor.addRow(new Object[]{11L, "Al-Fatiha", "Reciter A"});
            cursor.addRow(new Object[]{12L, "Al-Baqara", "Reciter B"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        acceptLicence();
        // Registered under the authority "media", which MediaStore URIs use, so HomeFragment's
        // query reaches this provider.
        Robolectric.setupContentProvider(Media.class, "media");
    }

    private static HomeFragment home(MainActivity main) {
        // Idling commits pending fragment transactions before the lookup.
        idle();
        // Null when no fragment was added, which is how the tests tell that there is no list.
        return (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String row(HomeFragment home, int position, int textId) {
        ListAdapter adapter = home.getListAdapter();
        // Builds the row's view through the adapter to read the text bound to it.
        return ((TextView) adapter.getView(position, null, home.getListView()).findViewById(textId)).getText().toString();
    }

    @Test
    public void grantedPermissionsShowTheDevicesAudio() {
        // With permissions granted up front, the list is shown without a request.
        grantPermissions();
        HomeFragment home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(2, home.getListAdapter().getCount());
        assertEquals("Al-Fatiha", row(home, 0, android.R.id.text1));
        // Row 1's second line holds the artist of the second provider row.
        assertEquals("Reciter B", row(home, 1, android.R.id.text2));
    }

    @Test
    public void grantingTheRequestShowsTheList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Both permissions are asked for in one request, in this order.
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS},
                request.requestedPermissions);
        // Until the result arrives, no list is shown.
        assertNull(home(main));
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Granting both through the request result shows the same two rows.
        assertEquals(2, home(main).getListAdapter().getCount());
    }

    @Test
    public void denyingOnePermissionShowsAToastAndNoList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission denied", ShadowToast.getTextOfLatestToast());
        assertNull(home(main));
    }

    @Test
    public void tappingARowOpensThePlayerWithTheListAndTheRow() {
        grantPermissions();
        HomeFragment home = home(Robolectric.buildActivity(MainActivity.class).setup().get());
        // The tap uses position 1. The id 12 matches the second track but is not what selects it.
        home.getListView().performItemClick(null, 1, 12L);
        Intent player = nextStarted();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        // The typed getter reads the list back through Track's CREATOR.
        ArrayList<Track> tracks = player.getParcelableArrayListExtra("TRACKS_KEY", Track.class);
        assertEquals(2, tracks.size());
        assertEquals("Al-Baqara", tracks.get(1).title);
        // The default of -1 would show up if the extra were missing.
        assertEquals(1, player.getIntExtra("TRACK_INDEX_KEY", -1));
    }
}
