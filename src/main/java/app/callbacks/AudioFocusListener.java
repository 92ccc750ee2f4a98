/*
 * Pauses playback in the player activity's service when audio focus is lost, whether for a short
 * time or for good, and refreshes the play/pause button to match.
 */
package app.callbacks;

import android.media.AudioManager;

import com.jaltazo.ruqa.PlayerActivity;

/**
 * Focus change listener used by the PlayerActivity to pause the playback
 * when the audio focus is lost.
 */
public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final PlayerActivity activity;

    public AudioFocusListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        // When the activity has no service, every focus change is ignored.
        if (activity.playerService != null) {
            // Other focus changes, such as a gain or a duck request, fall through with no action,
            // so playback never resumes from here.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    if (activity.playerService.isPlaying()) {
                        activity.playerService.pause();
                        activity.updatePlayPauseButton();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (activity.playerService.isPlaying()) {
                        activity.playerService.pause();
                        activity.updatePlayPauseButton();
                    }
                    break;
            }
        }
    }
}
