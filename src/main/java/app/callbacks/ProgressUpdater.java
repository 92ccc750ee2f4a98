/*
 * Refreshes the player screen from the bound service's MediaPlayer, then reposts itself on the
 * activity's handler one second later. The loop stops only when that handler field is null.
 * Nothing is read while the service is missing, unprepared or without a player.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.jaltazo.ruqa.PlayerActivity;

import java.util.Locale;

/** The player's progress: seek bar percent and elapsed and total time, again every second while the handler is set. */
public final class ProgressUpdater implements Runnable {

    public final PlayerActivity activity;

    public ProgressUpdater(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Reading position or duration from a player that is not prepared is not allowed, so the
        // prepared flag is checked first.
        if (activity.playerService != null && activity.playerService.prepared && activity.playerService.mediaPlayer != null) {
            MediaPlayer player = activity.playerService.mediaPlayer;
            int position = player.getCurrentPosition();
            int duration = player.getDuration();
            // The product is taken as a long so large positions cannot overflow int. At 90 000 of
            // 240 000 ms the bar shows 9 000 000 / 240 000 = 37. A duration of zero or less shows
            // 0.
            activity.trackSeekBar.setProgress(duration > 0 ? (int) (position * 100L / duration) : 0);
            activity.elapsedTimeView.setText(format(position));
            activity.totalTimeView.setText(format(duration));
        }
        // The same instance reposts itself, so the refresh goes on until the handler is cleared.
        if (activity.handler != null) {
            activity.handler.postDelayed(this, 1000);
        }
    }

    private static String format(int millis) {
        // Seconds are truncated and minutes are not padded: 125 400 ms gives 125 s, which shows as
        // "2:05".
        int seconds = millis / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }
}
