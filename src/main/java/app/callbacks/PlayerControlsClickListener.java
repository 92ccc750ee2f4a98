/*
 * One click listener drives every player control, with the kind fixed at construction choosing the
 * action. Repeat and shuffle toggles keep the activity's flag as the source, copy it into the
 * player service when one exists, and swap the button image. Play/pause and the skip buttons ask
 * the activity for audio focus before starting playback. Skipping moves trackIndex through the
 * activity's tracks list, then hands the index and list to the service.
 */
package app.callbacks;

import android.view.View;

import com.jaltazo.ruqa.PlayerActivity;
import com.jaltazo.ruqa.R;

import java.util.Random;

import model.Track;

/**
 * Single click listener implementation covering all player-related Views.
 * The kind ID:
 * 0 = Repeat button
 * 1 = Shuffle button
 * 2 = Reload the initial page
 * 3 = Play/Pause Button (which toggles)
 * 4 = Forward button
 * other = Previous button
 */
public final class PlayerControlsClickListener implements View.OnClickListener {

    public final int kind;
    public final PlayerActivity activity;

    /**
     *
     * @param activity the PlayerActivity instance.
     * @param kind the ID of the view for processing
     */
    public PlayerControlsClickListener(PlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The activity's flag flips even without a service, so the choice is kept and the
                // button image still updates.
                activity.repeatEnabled = !activity.repeatEnabled;
                if (activity.playerService != null) {
                    activity.playerService.repeatEnabled = activity.repeatEnabled;
                    if (activity.playerService.mediaPlayer != null) {
                        // setLooping makes the current track repeat in the player itself; with no
                        // MediaPlayer, only the service flag is set.
                        activity.playerService.mediaPlayer.setLooping(activity.repeatEnabled);
                    }
                }
                if (activity.repeatButton != null) {
                    activity.repeatButton.setImageResource(activity.repeatEnabled ? R.drawable.repeat_pressed : R.drawable.repeat);
                }
                break;
            case 1:
                activity.shuffleEnabled = !activity.shuffleEnabled;
                if (activity.playerService != null) {
                    // Unlike repeat, shuffle only sets the service flag; nothing here touches the
                    // MediaPlayer.
                    activity.playerService.shuffleEnabled = activity.shuffleEnabled;
                }
                if (activity.shuffleButton != null) {
                    activity.shuffleButton.setImageResource(activity.shuffleEnabled ? R.drawable.shuffel_pressed : R.drawable.shuffel);
                }
                break;
            case 2:
                activity.loadQuranFromIntent();
                break;
            case 3:
                // With no service the click does nothing, not even a button refresh.
                if (activity.playerService != null) {
                    if (activity.playerService.isPlaying()) {
                        activity.playerService.pause();
                    } else {
                        // If focus is refused, playback stays paused, but the button is still
                        // refreshed below.
                        if (activity.requestAudioFocus()) {
                            activity.playerService.play();
                        }
                    }
                    activity.updatePlayPauseButton();
                }
                break;
            case 4:
                // The click is ignored, and trackIndex is left unchanged, unless there is a
                // non-empty list and a service.
                if (activity.tracks != null && !activity.tracks.isEmpty() && activity.playerService != null) {
                    if (activity.trackIndex >= 0 && activity.trackIndex < activity.tracks.size()) {
                        Track currentTrack = (Track) activity.tracks.get(activity.trackIndex);
                        currentTrack.getClass();
                    }

                    if (activity.shuffleEnabled) {
                        // Shuffle picks any index from 0 to size - 1, so it can pick the same
                        // track again.
                        activity.trackIndex = new Random().nextInt(activity.tracks.size());
                    } else {
                        // Wraps past the end: with 5 tracks, index 4 becomes 0.
                        activity.trackIndex = (activity.trackIndex + 1) % activity.tracks.size();
                    }

                    // If focus is refused, trackIndex has already moved, but the new track is not
                    // played and the UI is not updated.
                    if (activity.requestAudioFocus()) {
                        activity.playerService.playTrack(activity.trackIndex, activity.tracks);
                        activity.updatePlayerUi();
                    }
                }
                break;
            // Any kind outside 0 to 4 acts as the previous button.
            default:
                if (activity.tracks != null && !activity.tracks.isEmpty() && activity.playerService != null) {
                    if (activity.trackIndex >= 0 && activity.trackIndex < activity.tracks.size()) {
                        Track currentTrack = (Track) activity.tracks.get(activity.trackIndex);
                        currentTrack.getClass();
                    }
                    if (activity.shuffleEnabled) {
                        activity.trackIndex = new Random().nextInt(activity.tracks.size());
                    } else {
                        // Adding size before the modulo keeps the result non-negative: with 5
                        // tracks, index 0 gives (0 - 1 + 5) % 5 = 4.
                        activity.trackIndex = (activity.trackIndex - 1 + activity.tracks.size()) % activity.tracks.size();
                    }
                    if (activity.requestAudioFocus()) {
                        activity.playerService.playTrack(activity.trackIndex, activity.tracks);
                        activity.updatePlayerUi();
                    }
                }
                break;
        }
    }
}
