/*
 * Carries one track between the home list, the player screen and the service inside intents.
 * writeToParcel writes title, artist and the URI as three strings. CREATOR reads them back in that
 * same order, so the two must change together.
 */
package model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/** One audio file on the device. */
public final class Track implements Parcelable {

    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel in) {
            // The read order must match writeToParcel. The URI is rebuilt from its string form.
            return new Track(in.readString(), in.readString(), Uri.parse(in.readString()));
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };

    public final String title;
    public final String artist;
    public final Uri uri;

    public Track(String title, String artist, Uri uri) {
        this.title = title;
        this.artist = artist;
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(artist);
        // uri must not be null here, since its string form is what gets written.
        out.writeString(uri.toString());
    }
}
