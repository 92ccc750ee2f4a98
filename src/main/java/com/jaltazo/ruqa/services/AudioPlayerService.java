/*
 * Owns one MediaPlayer, created on the first playTrack and reused after reset. The bound
 * PlayerActivity reaches the service through LocalBinder and drives it with play, pause and
 * playTrack. Repeat and shuffle are public fields that the caller sets before playTrack.
 * onStartCommand makes the service foreground with an ongoing notification. Each playTrack
 * replaces that notification with the current title, and a tap on it reopens the player with the
 * list and index. The player is released in onDestroy.
 */
package com.jaltazo.ruqa.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.jaltazo.ruqa.PlayerActivity;
import com.jaltazo.ruqa.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import model.Track;

/**
 * Plays a track list in the foreground. When a track ends without repeat it moves on by itself
 * (at random with shuffle) and broadcasts {@link #ACTION_COMPLETE} with the new index.
 */
public class AudioPlayerService extends Service implements MediaPlayer.OnCompletionListener {

    /**
     * The completion broadcast carries the new index under "TRACK_INDEX_KEY".
     */
    public static final String ACTION_COMPLETE = "com.jaltazo.ruqa.services.audioplayerService.COMPLETE";
    private static final String CHANNEL_ID = "playback";
    private static final int NOTIFICATION_ID = 1;

    public MediaPlayer mediaPlayer;
    /**
     * True only after a successful prepare and until the next playTrack. It keeps play, pause and
     * isPlaying off a player whose load failed.
     */
    public boolean prepared;
    public boolean repeatEnabled;
    public boolean shuffleEnabled;
    /**
     * A raw list of Track. playTrack stores the caller's list reference as given and does not copy
     * it.
     */
    public ArrayList tracks = new ArrayList();
    public int trackIndex;

    private final Random random = new Random();

    /** Hands the bound activity this service. */
    public final class LocalBinder extends Binder {
        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from API 26. Older versions ignore the channel id given
        // to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Playback", NotificationManager.IMPORTANCE_LOW));
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground(NOTIFICATION_ID, buildNotification());
        // START_NOT_STICKY: if the system kills the service, it is not recreated on its own.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void play() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        }
    }

    public void playTrack(int index, ArrayList list) {
        tracks = list;
        trackIndex = index;
        // Cleared before loading, so a load that fails leaves it false.
        prepared = false;
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
        }
        // reset returns a reused player to its idle state, so setDataSource can be called on it
        // again.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(this, ((Track) list.get(index)).uri);
            // Looping is fixed here at load time from repeatEnabled.
            mediaPlayer.setLooping(repeatEnabled);
            // The prepare is synchronous: it blocks the calling thread until the file is ready or
            // throws.
            mediaPlayer.prepare();
            prepared = true;
            mediaPlayer.start();
        } catch (IOException e) {
            // After a failed load the notification below is still updated, with prepared left
            // false.
            Log.w("AudioPlayerService", "Cannot play " + ((Track) list.get(index)).uri, e);
        }
        getSystemService(NotificationManager.class).notify(NOTIFICATION_ID, buildNotification());
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (repeatEnabled || tracks.isEmpty()) {
            return;
        }
        // Without shuffle the index wraps: with 3 tracks, index 2 gives (2 + 1) % 3 = 0. Shuffle
        // may pick the same track again.
        int next = shuffleEnabled ? random.nextInt(tracks.size()) : (trackIndex + 1) % tracks.size();
        playTrack(next, tracks);
        // Sent after playTrack has updated trackIndex. setPackage limits delivery to this app's
        // receivers.
        sendBroadcast(new Intent(ACTION_COMPLETE).setPackage(getPackageName()).putExtra("TRACK_INDEX_KEY", next));
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so that a later playTrack would build a fresh player.
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    private android.app.Notification buildNotification() {
        Intent open = new Intent(this, PlayerActivity.class)
                .putParcelableArrayListExtra("TRACKS_KEY", tracks)
                .putExtra("TRACK_INDEX_KEY", trackIndex)
                .putExtra("from_notification", true);
        // Request code 0 with FLAG_UPDATE_CURRENT replaces the extras of the existing
        // PendingIntent, so a tap always opens the latest list and index. Immutability is required
        // from API 31.
        PendingIntent content = PendingIntent.getActivity(this, 0, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Before any playTrack the list is empty, so the notification from onStartCommand shows
        // the app name instead of a title.
        String title = trackIndex < tracks.size() ? ((Track) tracks.get(trackIndex)).title : getString(R.string.app_name);
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.start)
                .setContentTitle(title)
                .setContentIntent(content)
                .setOngoing(true)
                .build();
    }
}
