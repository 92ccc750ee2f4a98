/*
 * Exercises the player screen against a real AudioPlayerService instance. setUp registers three
 * two-minute content URIs with the media player shadow and creates the service. It then makes
 * bindService hand over that service's binder, so the test and the screen work with one service
 * object. Tests open PlayerActivity with a track list and an index, click its buttons, and advance
 * the looper clock with idle and idleFor so that playback, track completion and progress updates
 * run. Assertions read both sides: service fields such as trackIndex and the shuffle and repeat
 * flags, and the screen's index, labels, button drawables and notification.
 */
package com.jaltazo.ruqa;

import static com.jaltazo.ruqa.TestSupport.app;
import static com.jaltazo.ruqa.TestSupport.idle;
import static com.jaltazo.ruqa.TestSupport.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jaltazo.ruqa.services.AudioPlayerService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import model.Track;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    private final ArrayList<Track> tracks = new ArrayList<>();
    private AudioPlayerService service;

    @Before
    public void setUp() {
        for (int i = 1; i <= 3; i++) {
            Uri uri = Uri.parse("content://media/external/audio/media/" + i);
            tracks.add(new Track("Surah " + i, "Reciter " + i, uri));
            // Each URI gets a duration of 120,000 ms and no preparation delay, so 50% progress is
            // 60,000 ms and a track ends after two simulated minutes.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), uri), new ShadowMediaPlayer.MediaInfo(120_000, 0));
        }
        service = Robolectric.setupService(AudioPlayerService.class);
        // Binding to the service component returns this service's own binder, so the field here
        // and the activity's bound service are the same object.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), AudioPlayerService.class), service.onBind(null));
    }

    private ActivityController<PlayerActivity> open(Intent intent) {
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        idle();
        return controller;
    }

    private PlayerActivity play(int index) {
        // The extra keys must match the ones PlayerActivity reads; the list holds the three tracks
        // in setUp order.
        return open(new Intent(app(), PlayerActivity.class)
                .putParcelableArrayListExtra("TRACKS_KEY", tracks).putExtra("TRACK_INDEX_KEY", index)).get();
    }

    private static int image(ImageButton button) {
        // Buttons are compared by the resource id their drawable was created from, which the
        // shadow records.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    private static String text(PlayerActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    @Test
    public void openingThePlayerStartsTheServiceAndPlaysTheChosenTrack() {
        // Index 7 is out of range for three tracks and is expected to become 2, the last track.
        PlayerActivity player = play(7);
        // Robolectric lists a bound service as started too: the start and the binding.
        assertEquals(2, shadowOf(app()).getAllStartedServices().size());
        Intent started = shadowOf(app()).getNextStartedService();
        assertEquals(AudioPlayerService.class.getName(), started.getComponent().getClassName());
        assertEquals(2, player.trackIndex);
        assertTrue(service.isPlaying());
        assertEquals("Surah 3", text(player, R.id.mname));
        assertEquals("Reciter 3", text(player, R.id.arti));
        assertEquals("Surah 3", player.getSupportActionBar().getTitle().toString());
        assertEquals(R.drawable.start_pressed, image(player.playPauseButton));
        // Each control must lie within the window's width and be at least as wide as its icon, so
        // that none is clipped or squeezed.
        int width = player.getWindow().getDecorView().getWidth();
        for (ImageButton button : new ImageButton[] {player.shuffleButton, player.prevButton,
                player.playPauseButton, player.nextButton, player.repeatButton}) {
            int[] at = new int[2];
            button.getLocationOnScreen(at);
            assertTrue(at[0] >= 0 && at[0] + button.getWidth() <= width
                    && button.getWidth() >= button.getDrawable().getIntrinsicWidth());
        }

        // The start intent is delivered by hand; only after that is the foreground notification
        // expected, titled with the playing track.
        service.onStartCommand(started, 0, 1);
        assertEquals("Surah 3", title(shadowOf(service).getLastForegroundNotification()));
    }

    @Test
    public void playPauseTogglesPlaybackAndItsButton() {
        PlayerActivity player = play(0);
        // Playback is already running after opening, so the first click pauses and the second
        // click resumes.
        player.playPauseButton.performClick();
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.start, image(player.playPauseButton));
        player.playPauseButton.performClick();
        assertTrue(service.isPlaying());
        assertEquals(R.drawable.start_pressed, image(player.playPauseButton));
    }

    @Test
    public void nextAndPreviousWrapAroundTheList() {
        PlayerActivity player = play(2);
        // Next from the last index, 2, wraps to 0; previous from 0 wraps back to 2, and each step
        // lets queued main-looper work run before the labels are checked.
        player.nextButton.performClick();
        idle();
        assertEquals(0, service.trackIndex);
        assertEquals("Surah 1", text(player, R.id.mname));
        player.prevButton.performClick();
        idle();
        assertEquals(2, player.trackIndex);
        assertEquals(2, service.trackIndex);
        assertTrue(service.isPlaying());
    }

    @Test
    public void shuffleAndRepeatReachTheServiceAndShowTheirState() {
        PlayerActivity player = play(0);
        player.shuffleButton.performClick();
        assertTrue(service.shuffleEnabled);
        assertEquals(R.drawable.shuffel_pressed, image(player.shuffleButton));
        Set<Integer> visited = new HashSet<>();
        // Forty next clicks with shuffle on must visit all three indices; a shuffle that cycled
        // through a fixed subset would fail the size check.
        for (int i = 0; i < 40; i++) {
            player.nextButton.performClick();
            visited.add(player.trackIndex);
        }
        assertEquals(3, visited.size());

        // Repeat is checked through the service flag, the media player's looping state and the
        // drawable; a second click must clear the looping and restore the plain icon.
        player.repeatButton.performClick();
        assertTrue(service.repeatEnabled);
        assertTrue(service.mediaPlayer.isLooping());
        assertEquals(R.drawable.repeat_pressed, image(player.repeatButton));
        player.repeatButton.performClick();
        assertFalse(service.mediaPlayer.isLooping());
        assertEquals(R.drawable.repeat, image(player.repeatButton));
    }

    @Test
    public void progressShowsPercentAndTimesAndSeekingMovesPlayback() {
        PlayerActivity player = play(0);
        // Setting 50 and then ending the drag seeks to half of 120,000 ms, which is 60,000 ms
        // within 50 ms, shown as 1:00 of 2:00.
        player.trackSeekBar.setProgress(50);
        player.onStopTrackingTouch(player.trackSeekBar);
        idle();
        assertEquals(60_000, service.mediaPlayer.getCurrentPosition(), 50);
        assertEquals(50, player.trackSeekBar.getProgress());
        assertEquals("1:00", text(player, R.id.txtElapsedTime));
        assertEquals("2:00", text(player, R.id.txtTotalTime));
        // After 30 s more, the position is at least 89,000 ms. Pausing freezes it, so the next
        // progress tick must match it exactly: for example, 90,000 ms gives 90,000*100/120,000 =
        // 75 and the label 1:30.
        idleFor(30_000);
        player.playPauseButton.performClick();
        int position = service.mediaPlayer.getCurrentPosition();
        assertTrue(position >= 89_000);
        idleFor(1_000);
        assertEquals(position * 100 / 120_000, player.trackSeekBar.getProgress());
        assertEquals(String.format("%d:%02d", position / 60_000, position / 1000 % 60), text(player, R.id.txtElapsedTime));
    }

    @Test
    public void theServiceMovesOnWhenATrackEndsAndTheScreenFollowsWhileInFront() {
        ActivityController<PlayerActivity> controller = open(new Intent(app(), PlayerActivity.class)
                .putParcelableArrayListExtra("TRACKS_KEY", tracks).putExtra("TRACK_INDEX_KEY", 0));
        PlayerActivity player = controller.get();
        // Two simulated minutes use up the first track; the service moves to index 1 and keeps
        // playing, and the visible screen follows.
        idleFor(120_000);
        assertEquals(1, service.trackIndex);
        assertTrue(service.isPlaying());
        assertEquals(1, player.trackIndex);
        assertEquals("Surah 2", text(player, R.id.mname));

        // Once the screen is paused it stops following: the service reaches index 2 while the
        // screen stays at 1.
        controller.pause();
        idleFor(120_000);
        assertEquals(2, service.trackIndex);
        assertEquals(1, player.trackIndex);
    }

    @Test
    public void losingAudioFocusPausesPlayback() {
        PlayerActivity player = play(0);
        // The listener is taken from the last audio focus request made; reporting a permanent loss
        // must pause playback and reset the button.
        AudioManager.OnAudioFocusChangeListener listener =
                shadowOf((AudioManager) app().getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertFalse(service.isPlaying());
        assertEquals(R.drawable.start, image(player.playPauseButton));
    }

    @Test
    public void theNotificationOpensThePlayerOnWhatTheServiceIsPlaying() {
        // The screen is closed while playback continues; 5 s of clock then pass, so the position
        // is beyond 5,000 ms.
        play(1).finish();
        idleFor(5_000);
        // Cleared so that the count below covers only what reopening from the notification starts.
        shadowOf(app()).clearStartedServices();
        Notification notification = shadowOf(app().getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("Surah 2", title(notification));
        // The tap's saved intent carries from_notification. Opening the screen with it must show
        // the service's current track, index 1, at a position still past 5,000 ms, and must start
        // the service only once, through the binding.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertTrue(tap.getBooleanExtra("from_notification", false));

        PlayerActivity player = open(tap).get();
        // Robolectric lists a bound service as started: binding alone, no second start.
        assertEquals(1, shadowOf(app()).getAllStartedServices().size());
        assertTrue(service.mediaPlayer.getCurrentPosition() >= 5_000);
        assertEquals(1, service.trackIndex);
        assertEquals("Surah 2", text(player, R.id.mname));
        assertEquals(R.drawable.start_pressed, image(player.playPauseButton));
    }
}
