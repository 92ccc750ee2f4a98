package connections;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jaltazo.ruqa.PlayerActivity;
import com.jaltazo.ruqa.services.AudioPlayerService;

/** The player's connection to its service: a new track list is played once bound. */
public final class BoundServiceConnection implements ServiceConnection {

    public final int mode;
    public final PlayerActivity activity;

    public BoundServiceConnection(int mode, PlayerActivity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (!(binder instanceof AudioPlayerService.LocalBinder)) {
            return;
        }
        AudioPlayerService service = ((AudioPlayerService.LocalBinder) binder).getService();
        activity.playerService = service;
        activity.serviceBound = true;
        // A new track list brings the screen's repeat and shuffle choice; otherwise the service
        // keeps what it is doing.
        if (activity.hasTracks) {
            service.repeatEnabled = activity.repeatEnabled;
            service.shuffleEnabled = activity.shuffleEnabled;
            if (activity.requestAudioFocus()) {
                service.playTrack(activity.trackIndex, activity.tracks);
            }
        }
        activity.updatePlayerUi();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.playerService = null;
        activity.serviceBound = false;
    }
}
