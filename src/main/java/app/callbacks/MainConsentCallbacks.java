/*
 * Collects MainActivity's asynchronous callbacks in one class, with the constructor's mode
 * choosing the branch where a method has several. In mode 0, onTaskComplete takes the in-app
 * review info and launches the review dialog through PlayCoreDialogWrapperActivity, or uses a task
 * given a null result when the info is a no-op. Either way it chains a mode 5 instance, whose
 * onTaskComplete falls to the default branch and records review_prompt_shown in app_prefs.
 * onResult handles a permission map, onConsentFormDismissed starts MobileAds once consent allows
 * ads, and onTaskSuccess starts an app update flow depending on the reported availability.
 */
package app.callbacks;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.jaltazo.ruqa.MainActivity;
import com.jaltazo.ruqa.R;

import consent.ConsentError;
import consent.ConsentInformation;

import fragment.FragmentHost;
import fragment.FragmentStore;
import fragment.FragmentTransactionRecord;

import playcore.TaskResultReceiver;
import playcore.UpdateInfo;
import playcore.UpdateOptions;

import rating.ReviewLauncher;

import result.ResultCallback;

import review.ReviewDetails;
import review.ReviewDetailsImpl;

import tasks.PendingTask;
import tasks.TaskListener;
import tasks.TaskObserver;
import tasks.TaskSource;

import ui.ConsentFormListener;

import java.util.Map;

import app.fragments.HomeFragment;

public final class MainConsentCallbacks implements TaskListener, ConsentFormListener, ResultCallback, TaskObserver {

    public final int mode;
    public final MainActivity activity;

    public MainConsentCallbacks(MainActivity mainActivity, int i) {
        mode = i;
        activity = mainActivity;
    }

    @Override
    public void onTaskComplete(PendingTask task) {
        switch (this.mode) {
            case 0: {
                // A failed review-info task is ignored: no dialog opens and no flag is written.
                if (task.isSuccessful()){
                    ReviewDetails reviewInfo = (ReviewDetails) task.getResult();
                    ReviewLauncher reviewManager = activity.reviewManager;
                    // getClass() throws NullPointerException here if reviewManager is null, before
                    // any intent is built.
                    reviewManager.getClass();
                    boolean noOp = ((ReviewDetailsImpl) reviewInfo).noOp;
                    PendingTask flowTask;
                    // For a no-op review info, no activity is started; a fresh task gets a null
                    // result, so the same listener below is attached on both paths.
                    if (noOp) {
                        flowTask = new PendingTask();
                        flowTask.setResult(null);
                    } else {
                        Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", ((ReviewDetailsImpl) reviewInfo).pendingIntent);
                        // The wrapper gets the confirmation intent, the current system UI
                        // visibility flags and a result receiver bound to reviewManager's handler;
                        // the receiver reports into source, whose task becomes flowTask.
                        intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskSource source = new TaskSource();
                        Handler handler = reviewManager.handler;
                        intent.putExtra("result_receiver", new TaskResultReceiver(handler, source,1));
                        activity.startActivity(intent);
                        flowTask = source.task;
                    }
                    // Mode 5 is not 0, so when flowTask completes this instance takes the default
                    // branch of onTaskComplete and stores the shown flag.
                    flowTask.addCompleteListener(new MainConsentCallbacks(activity,5));
                }
                break;
            }
            default: {
                // Reached by every mode other than 0, such as the mode 5 instance chained above.
                activity.getSharedPreferences("app_prefs", Context.MODE_PRIVATE).edit().putBoolean("review_prompt_shown", true).apply();
                break;
            }
        }
    }

    // Opens the content fragment only when every requested permission was granted.
    @Override
    public void onResult(Object result) {
        Map map = (Map) result;
        // Starting from true makes an empty map count as all granted. Each value is unboxed by &=,
        // so {a=true, b=false} ends false and shows the toast, and a null value would throw
        // NullPointerException.
        boolean granted = true;
        for (Object value : map.values()) {
            Boolean b = (Boolean) value;
            granted &= b;
        }
        if (granted) {
            FragmentStore manager = ((FragmentHost) activity.fragments.host).fragmentManager;
            manager.getClass();
            FragmentTransactionRecord record = new FragmentTransactionRecord(manager);
            int id = R.id.fragment_container;
            HomeFragment fragment = new HomeFragment();
            record.addOperation(id, fragment, null, 2);
            record.commit(false);
        } else {
            Toast toast =
                    Toast.makeText(activity, "Permission denied", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onConsentFormDismissed(ConsentError error) {
        // The error is only logged; the dismissal then goes on to the consent check whether or not
        // an error was reported.
        if (error != null) {
            String log = String.format("UMP Error (%d): %s", error.code, error.message);
            String tag = "UserConsent";
            Log.w(tag,log);
        }
        ConsentInformation form = activity.consentInformation.consentInformation;
        // Short-circuit order matters: the flag is set only after canRequestAds() passes, so a later
        // dismissal can still initialize. getAndSet keeps MobileAds initialization to once; its
        // callback is InterstitialLauncher mode 1, the MainActivity banner path.
        if (form.canRequestAds() && !activity.adLoadInProgress.getAndSet(true)) {
            MobileAds.initialize(activity, new InterstitialLauncher(activity, 1));
        }
        // invalidateOptionsMenu makes Android rebuild the options menu, so the menu is recreated
        // once privacy options are reported as required.
        if (activity.consentInformation.isPrivacyOptionsRequired()) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public void onTaskSuccess(Object result) {
        switch (this.mode) {
            case 3:{
                UpdateInfo updateInfo = (UpdateInfo) result;
                int code = updateInfo.availability;
                // Mode 3 starts the flow whenever availability equals 3. Every other mode below
                // needs availability 2 and also a non-null intent before starting it.
                if (code == 3) {
                    final UpdateOptions appUpdateOptions = UpdateOptions.newBuilder().build();
                    activity.updateManager.startUpdateFlow(updateInfo, activity, appUpdateOptions);
                }
                break;
            }
            default: {
                UpdateInfo updateInfo = (UpdateInfo) result;
                if (updateInfo.availability == 2) {
                    PendingIntent pendingIntent = updateInfo.intent;
                    if (pendingIntent != null) {
                        UpdateOptions options = UpdateOptions.newBuilder().build();
                        activity.updateManager.startUpdateFlow(updateInfo, activity, options);
                    }
                }
                break;
            }
        }
    }
}
