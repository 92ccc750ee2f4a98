/*
 * Runs the audio player screen: it plays a track list through AudioPlayerService and shows a local
 * Quran HTML page in a WebView beside the controls. onCreate reads the tracks and a clamped index
 * from the launching intent. It wires each control to a PlayerControlsClickListener and starts the
 * service only when fresh tracks arrived, then always binds to it through serviceConnection. The
 * seek bar and progressUpdater share the main-thread handler: a touch stops the updates, and a
 * release seeks the service's MediaPlayer and reposts the updater. The completion receiver is
 * registered in onResume and removed in onPause or onDestroy, with receiverRegistered preventing a
 * double register or unregister.
 */
package com.jaltazo.ruqa;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import activity.EdgeToEdgeHelper;

import ads.BannerRequest;
import ads.BannerRequestBuilder;
import ads.BannerSize;
import ads.BannerView;

import base.CompatActivity;

import app.callbacks.AudioFocusListener;
import app.callbacks.ModeDispatcher;
import app.callbacks.PageFinishedClient;
import app.callbacks.PlayerConsentCallback;
import app.callbacks.PlayerControlsClickListener;
import app.callbacks.ProgressUpdater;

import com.jaltazo.ruqa.services.AudioPlayerService;

import compat.ContextHelper;

import connections.BoundServiceConnection;

import app.consent.ConsentManager;

import insets.InsetsHelper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import messages.MessageBar;

import model.Track;

import navigation.BackPressCallback;

import receivers.ActionReceiver;

public class PlayerActivity extends CompatActivity implements SeekBar.OnSeekBarChangeListener {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Raw list of Track items, cast back one at a time in updatePlayerUi. It is replaced by a copy
     * of the intent's list when that list is non-empty, and set to null in onDestroy.
     */
    public ArrayList tracks;
    public int trackIndex;
    /**
     * True when the intent carried a TRACKS_KEY entry, even an empty one, but cleared for a
     * notification launch that brought tracks back. It decides two things: whether onCreate starts
     * the service, and whether onResume refreshes the UI from the service.
     */
    public boolean hasTracks = false;

    public TextView totalTimeView;
    public TextView elapsedTimeView;
    public SeekBar trackSeekBar;
    public ImageButton playPauseButton;
    public ImageButton nextButton;
    public ImageButton prevButton;
    public TextView artistView;
    public TextView titleView;
    public WebView quranWebView;
    public ImageButton repeatButton;
    public ImageButton shuffleButton;
    public SwipeRefreshLayout swipeRefresh;

    /**
     * Provides mediaPlayer, prepared and the repeat and shuffle flags. Every use here checks it
     * for null first, and onDestroy clears it.
     */
    public AudioPlayerService playerService;

    public Handler handler;
    public AudioManager audioManager;

    /**
     * Local copies of the service's flags, refreshed on each updatePlayerUi call and used to pick
     * the repeat and shuffle icons.
     */
    public boolean repeatEnabled;
    public boolean shuffleEnabled;
    /**
     * Registration may throw in onResume, and unregistering a receiver that is not registered
     * throws. This flag keeps the register and unregister calls paired.
     */
    public boolean receiverRegistered = false;
    /**
     * onDestroy unbinds only while this is true, and resets it after unbinding.
     */
    public boolean serviceBound = false;

    public final AtomicBoolean adRequested = new AtomicBoolean(false);
    public final AudioFocusListener focusListener = new AudioFocusListener(this);

    /**
     * A Runnable posted on handler. Callers remove it before posting so that at most one copy is
     * queued.
     */
    public final ProgressUpdater progressUpdater = new ProgressUpdater(this);
    /**
     * Listens for the service's COMPLETE broadcast while the activity is between onResume and
     * onPause.
     */
    public final ActionReceiver completionReceiver = new ActionReceiver(8, this);
    public final BoundServiceConnection serviceConnection = new BoundServiceConnection(2, this);

    public FrameLayout adContainer;
    public BannerView bannerAd;

    public ConsentManager adManager;

    // Only a bare .htm/.html file name is accepted, so nothing outside the asset folder can be loaded.
    public static boolean isValidHtmlFile(String htmlFileName) {

        // A null name is rejected here, before matches() would throw.
        if (htmlFileName == null) return false;

        // For example, "1.html" and "12.htm" pass, while "1.txt" fails the pattern and
        // "quran/1.html" fails the slash test.
        return htmlFileName.matches("^[a-zA-Z0-9-_]+\\.html?$") && !htmlFileName.contains("..") && !htmlFileName.contains("/");
    }

    @Override
    public final void finish() {
        super.finish();
        // Plays the reverse of the slide used in startActivity when the screen closes.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        setContentView(R.layout.player_activity_layout);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Quran Player");
        }

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        handler = new Handler(Looper.getMainLooper());

        View rootView = findViewById(R.id.playerActivity);

        InsetsHelper.setListener(rootView, new ModeDispatcher(2));

        // Defaults used when the intent has no extras or no usable list: an empty list at index 0.
        tracks = new ArrayList<>();

        trackIndex = DEFAULT_INDEX;

        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            hasTracks = extras.containsKey("TRACKS_KEY");

            boolean isFromNotification = extras.getBoolean("from_notification", false);

            if (hasTracks || isFromNotification) {

                // A notification launch also reads TRACKS_KEY, so the list shown can be restored
                // without the key check above.
                ArrayList incomingTracks = extras.getParcelableArrayList("TRACKS_KEY");

                if (incomingTracks != null && !incomingTracks.isEmpty()) {

                    tracks = new ArrayList<>(incomingTracks);

                    // Clamps the requested index into the list. With 5 tracks, an index of 9
                    // becomes min(9, 4) = 4, and -3 becomes max(0, -3) = 0.
                    trackIndex = Math.max(0, Math.min(extras.getInt("TRACK_INDEX_KEY", DEFAULT_INDEX), tracks.size() - 1));

                    if (isFromNotification) {

                        // Tracks restored from a notification do not restart the service. Clearing
                        // the flag also makes onResume redraw the UI from the already running
                        // service.
                        hasTracks = false;
                    }
                }
            }
        }

        playPauseButton = findViewById(R.id.btnPlayandPause);
        nextButton = findViewById(R.id.btnNext);
        prevButton = findViewById(R.id.btnPrev);
        repeatButton = findViewById(R.id.btnRepeat);
        shuffleButton = findViewById(R.id.btnShuffle);

        totalTimeView = findViewById(R.id.txtTotalTime);
        elapsedTimeView = findViewById(R.id.txtElapsedTime);

        titleView = findViewById(R.id.mname);
        artistView = findViewById(R.id.arti);

        trackSeekBar = findViewById(R.id.prgTrack);
        swipeRefresh = findViewById(R.id.swipeContainer);

        quranWebView = findViewById(R.id.quranView);

        if (trackSeekBar != null) {

            trackSeekBar.setOnSeekBarChangeListener(this);
            trackSeekBar.setProgress(0);
        }

        if (totalTimeView != null) {

            totalTimeView.setText("0:00");
        }

        if (elapsedTimeView != null) {

            elapsedTimeView.setText("0:00");
        }

        if (playPauseButton != null) {

            // Each control gets the same listener class with its own number. Number 2 is reserved
            // for the message bar action in showMessage.
            playPauseButton.setOnClickListener(new PlayerControlsClickListener(this, 3));
        }

        if (nextButton != null) {

            nextButton.setOnClickListener(new PlayerControlsClickListener(this, 4));
        }

        if (prevButton != null) {

            prevButton.setOnClickListener(new PlayerControlsClickListener(this, 5));
        }

        if (repeatButton != null) {

            repeatButton.setOnClickListener(new PlayerControlsClickListener(this, 0));
        }

        if (shuffleButton != null) {

            shuffleButton.setOnClickListener(new PlayerControlsClickListener(this, 1));
        }

        Intent serviceIntent = new Intent(this, AudioPlayerService.class);
        serviceIntent.putExtra("fromNotification", getIntent().getBooleanExtra("fromNotification", false));

        // The service is started only for a new track list; on Android O and later this goes
        // through the foreground-service start.
        if (hasTracks) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                ContextHelper.startForegroundService(this, serviceIntent);

            } else {

                startService(serviceIntent);
            }
        }

        // BIND_AUTO_CREATE creates the service if it is not running, so binding works even when
        // nothing was started above.
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);

        if (quranWebView != null) {

            WebSettings webSettings = quranWebView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
            quranWebView.setBackgroundColor(Color.TRANSPARENT);
            quranWebView.setWebViewClient(new PageFinishedClient(2, this));
            quranWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Runs after the WebView settings and client are in place, so the first page loads with
        // them.
        loadQuranFromIntent();

        if (swipeRefresh != null) {

            swipeRefresh.setOnRefreshListener(new PlayerConsentCallback(this));
        }

        ImageView animatedImage = findViewById(R.id.animatedImage);

        if (animatedImage != null) {

            Animation rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
            animatedImage.startAnimation(rotateAnimation);
        }

        // loadBannerAd adds views to this container, so it must be found before any banner load.
        adContainer = findViewById(R.id.ad_view_player);

        adManager = ConsentManager.getInstance(getApplicationContext());

        adManager.gatherConsent(this, new PlayerConsentCallback(this));

        BackPressCallback backPressedCallback = new BackPressCallback(this, 2);

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    /**
     * Dragging changes nothing while in progress; the seek happens only on release, in
     * onStopTrackingTouch.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

        // Progress updates stop during a drag so that they don't move the thumb under the user's
        // finger.
        if (handler != null) {

            handler.removeCallbacks(progressUpdater);
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

        if (playerService != null) {

            int progress = seekBar.getProgress();
            int duration;
            MediaPlayer player = playerService.mediaPlayer;

            // Duration is read only from a prepared player. An IllegalStateException, or having no
            // player, gives 0, and a duration of 0 leaves the seek target at 0.
            if (player != null && playerService.prepared) {

                try {
                    duration = player.getDuration();

                } catch (IllegalStateException e) {

                    duration = 0;
                }

            } else {
                duration = 0;
            }

            int position = 0;

            // The seek bar progress is a percentage of the track duration.
            if (duration > 0 && progress >= 0) {

                // For example, progress 25 on a 240000 ms track gives 0.25 × 240000 = 60000 ms,
                // clamped to the range 0 to 240000.
                position = (int) ((progress / 100.0) * duration);
                position = Math.max(0, Math.min(position, duration));
            }

            MediaPlayer servicePlayer = playerService.mediaPlayer;

            // The player is read again and the target clamped to its current duration, because the
            // player may have changed since the first check.
            if (servicePlayer != null && playerService.prepared) {

                try {
                    servicePlayer.seekTo(Math.max(0, Math.min(position, servicePlayer.getDuration())));

                } catch (IllegalStateException ignored) {
                }
            }
        }

        if (handler != null) {

            // Updates resume after every release, even when no service was available to seek.
            handler.post(progressUpdater);
        }
    }

    @Override
    public final void onResume() {

        if (!receiverRegistered) {
            try {

                final IntentFilter filter = new IntentFilter("com.jaltazo.ruqa.services.audioplayerService.COMPLETE");

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                    ContextHelper.registerReceiverApi33(this, completionReceiver, filter);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                    ContextHelper.registerReceiverApi26(this, completionReceiver, filter);
                } else {

                    registerReceiver(completionReceiver, filter);
                }

                receiverRegistered = true;

            } catch (Exception e) {

                // On failure the flag stays false, so the next onResume tries to register again.
                receiverRegistered = false;
            }
        }

        // Only a resume without a fresh track list refreshes titles and buttons from the service.
        if (!hasTracks && playerService != null) {

            updatePlayerUi();
        }

        if (bannerAd != null) bannerAd.resume();

        super.onResume();
    }

    @Override
    public final void onPause() {

        if (receiverRegistered) {

            try {

                // An IllegalArgumentException from a receiver that is already gone is ignored,
                // leaving the flag as it was.
                unregisterReceiver(completionReceiver);
                receiverRegistered = false;

            } catch (IllegalArgumentException e) {

            }
        }

        if (handler != null) {

            // No progress updates run while the screen is paused.
            handler.removeCallbacks(progressUpdater);
        }

        if (bannerAd != null) bannerAd.pause();

        super.onPause();
    }

    @Override
    public final void onDestroy() {

        if (receiverRegistered) {

            try {

                unregisterReceiver(completionReceiver);
                receiverRegistered = false;

            } catch (IllegalArgumentException e) {

            }
        }

        if (serviceBound) {
            try {

                unbindService(serviceConnection);
                serviceBound = false;

            } catch (IllegalArgumentException e) {

            }
        }

        if (quranWebView != null) {

            try {

                // The WebView is detached from its parent before it is stopped and destroyed; each
                // step is wrapped so that a failure does not stop the rest of onDestroy.
                ViewGroup parent = (ViewGroup) quranWebView.getParent();

                if (parent != null) {

                    parent.removeView(quranWebView);
                }

                quranWebView.stopLoading();
                quranWebView.getSettings().setJavaScriptEnabled(false);
                quranWebView.clearHistory();
                quranWebView.clearCache(true);
                quranWebView.setWebViewClient(null);
                quranWebView.setWebChromeClient(null);
                quranWebView.destroy();

            } catch (Exception e) {

            }
            quranWebView = null;
        }

        if (handler != null) {

            // Passing null removes every pending callback and message, including progressUpdater.
            // Setting handler to null then makes later handler checks skip.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        if (audioManager != null) {

            try {

                // Gives up focus with the same listener that requestAudioFocus used.
                audioManager.abandonAudioFocus(focusListener);

            } catch (Exception e) {

            }
        }

        tracks = null;
        playerService = null;

        if (bannerAd != null) bannerAd.destroy();

        super.onDestroy();
    }

    @Override
    public final void startActivity(Intent intent) {

        super.startActivity(intent);

        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {

            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs a service and an index inside the list. It copies the current track's title and artist
     * and the service's flags into the views, then restarts progress updates. Any exception leaves
     * the UI as it was.
     */
    public final void updatePlayerUi() {

        if (playerService != null && tracks != null && !tracks.isEmpty() && trackIndex >= 0 && trackIndex < tracks.size()) {
            try {

                Track current = (Track) tracks.get(trackIndex);

                if (current != null) {

                    ActionBar actionBar = getSupportActionBar();

                    if (actionBar != null) {

                        actionBar.setTitle(current.title);
                    }

                    if (titleView != null) {

                        titleView.setText(current.title);
                    }

                    if (artistView != null) {

                        artistView.setText(current.artist);
                    }

                    if (playerService != null) {

                        repeatEnabled = playerService.repeatEnabled;
                        shuffleEnabled = playerService.shuffleEnabled;

                        updatePlayPauseButton();

                        if (repeatButton != null) {

                            repeatButton.setImageResource(repeatEnabled ? R.drawable.repeat_pressed : R.drawable.repeat);
                        }

                        if (shuffleButton != null) {

                            shuffleButton.setImageResource(shuffleEnabled ? R.drawable.shuffel_pressed : R.drawable.shuffel);
                        }
                    }

                    if (handler != null) {

                        // Removing before posting prevents two updaters from running at once.
                        handler.removeCallbacks(progressUpdater);
                        handler.post(progressUpdater);
                    }
                }

            } catch (Exception e) {

            }
        }
    }

    public final void updatePlayPauseButton() {

        if (playPauseButton != null && playerService != null) {

            // The icon follows the service's playing state at the moment of the call, not a cached
            // flag.
            playPauseButton.setImageResource(playerService.isPlaying() ? R.drawable.start_pressed : R.drawable.start);
        }
    }

    public final boolean requestAudioFocus() {

        // Asks for transient focus that allows ducking. The result is false when audioManager is
        // null or the request is not granted.
        return audioManager != null && audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    public final void showMessage(String message) {

        View anchorView = findViewById(android.R.id.content);

        if (anchorView != null) {

            // Anchored to the content view; the bar's action uses the listener number 2.
            MessageBar messageBar = MessageBar.make(anchorView, message);
            messageBar.setAction(new PlayerControlsClickListener(this, 2));
            messageBar.show();
        }
    }

    public final void loadBannerAd() {

        // Any previous banner is detached and destroyed before a new one replaces it.
        if (bannerAd != null) {

            adContainer.removeView(bannerAd);
            bannerAd.destroy();
        }

        bannerAd = new BannerView(this);
        bannerAd.setAdUnitId(getString(R.string.banner_ad_unit));

        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float density = displayMetrics.density;
        float containerWidthPx = adContainer.getWidth();

        // Before layout the container reports width 0, so the screen width is used instead.
        if (containerWidthPx <= 0) containerWidthPx = displayMetrics.widthPixels;

        int containerWidthDp = (int) (containerWidthPx / density);

        // Widths under 400 dp use the standard size. For example, 1080 px at density 2.75 is 392
        // dp and gets STANDARD, while 1440 px at 3.5 is 411 dp and gets a size sized for that
        // width.
        BannerSize adSize = (containerWidthDp < 400) ? BannerSize.STANDARD :
                BannerSize.forWidth(this, containerWidthDp);

        bannerAd.setAdSize(adSize);

        adContainer.addView(bannerAd);

        BannerRequestBuilder adRequestBuilder = new BannerRequestBuilder(1);

        BannerRequest adRequest = new BannerRequest(adRequestBuilder);

        bannerAd.load(adRequest);
    }

    public final void loadQuranFile(String htmlFile) {

        if (quranWebView == null) return;

        if (isValidHtmlFile(htmlFile)) {

            // Only names that passed isValidHtmlFile are appended to the app's quran asset folder.
            String url = "file:///android_asset/quran/" + htmlFile;

            quranWebView.loadUrl(url);
        } else {

            showMessage("Invalid Quran file name");
        }
    }

    public final void loadQuranFromIntent() {

        if (quranWebView == null) return;

        Intent intent = getIntent();

        String quranFileName = intent.getStringExtra("HTML_FILE_KEY");

        // A missing or empty extra falls back to "1.html".
        if (quranFileName == null || quranFileName.isEmpty()) {

            loadQuranFile("1.html");
        } else {

            loadQuranFile(quranFileName);
        }
    }
}
