/*
 * Queries MediaStore for external audio, sorted by title. Each row fills two lists in step: a
 * Track in tracks and a title/artist map that a SimpleAdapter shows in a two-line list item.
 * Because both lists are filled in the same order, a tapped list position is also an index into
 * tracks. The tap sends the whole list and that index to PlayerActivity.
 */
package app.fragments;

import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import androidx.fragment.app.ListFragment;

import com.jaltazo.ruqa.PlayerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import model.Track;

/** The home list: the device's audio, title and artist a row; a tap plays the list from that row. */
public class HomeFragment extends ListFragment {

    /**
     * Kept parallel to the adapter rows, so position i here is row i on screen.
     */
    public final ArrayList<Track> tracks = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Uri collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST};
        ArrayList<Map<String, String>> rows = new ArrayList<>();
        // Cleared first, so a view created again does not append duplicates behind the old rows.
        tracks.clear();
        // try-with-resources closes the cursor. A null cursor is allowed here: the loop is
        // skipped, and the list stays empty and shows the empty text.
        try (Cursor cursor = requireContext().getContentResolver().query(collection, projection, null, null, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                // The column indices follow the projection: 0 is _ID, 1 is TITLE, 2 is ARTIST. An
                // id of 11 becomes the last path segment of the track's content URI.
                Track track = new Track(cursor.getString(1), cursor.getString(2), ContentUris.withAppendedId(collection, cursor.getLong(0)));
                tracks.add(track);
                Map<String, String> row = new HashMap<>();
                row.put("title", track.title);
                row.put("artist", track.artist);
                rows.add(row);
            }
        }
        setEmptyText("No audio found");
        // The keys "title" and "artist" map to text1 and text2, in that order, in the built-in
        // two-line layout.
        setListAdapter(new SimpleAdapter(requireContext(), rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "artist"}, new int[]{android.R.id.text1, android.R.id.text2}));
    }

    @Override
    public void onListItemClick(ListView list, View row, int position, long id) {
        // The list goes out as a Parcelable array list under the same extra keys the service uses
        // in its notification intent.
        startActivity(new Intent(requireContext(), PlayerActivity.class)
                .putParcelableArrayListExtra("TRACKS_KEY", tracks)
                .putExtra("TRACK_INDEX_KEY", position));
    }
}
