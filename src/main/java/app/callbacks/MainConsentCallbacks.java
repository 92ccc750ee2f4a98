package app.callbacks;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import base.BaseActivity;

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

/**
 * Mode selects the branch in onTaskComplete and onTaskSuccess. onResult and onConsentFormDismissed
 * ignore it.
 */
public final class MainConsentCallbacks implements TaskListener, ConsentFormListener, ResultCallback, TaskObserver {

    public final int mode;
    public final MainActivity activity;

    public MainConsentCallbacks(MainActivity mainActivity, int i) {
        mode = i;
        activity = mainActivity;
    }

    @Override
    public void onTaskComplete(PendingTask completedTask) {
        switch (this.mode) {
            case 0: {
                int parent = MainActivity.DEFAULT_FLAG;
                PendingTask task = completedTask;
                // A failed review-info task ends here: no review flow, and review_prompt_shown is
                // not set.
                if (task.isSuccessful()){
                    ReviewDetails reviewInfo = (ReviewDetails) task.getResult();
                    MainActivity main = activity;
                    ReviewLauncher rv = main.reviewManager;
                    rv.getClass();
                    int flag = ((ReviewDetailsImpl) reviewInfo).noOp ? 1 : 0;
                    PendingTask i;
                    // For no-op review info, a task is completed with null at once instead of
                    // launching the dialog. Either way the follow-up listener runs.
                    if (flag != 0) {
                        i = new PendingTask();
                        i.setResult(null);
                    } else {
                        // The wrapper activity gets the confirmation intent, the current system UI
                        // flags and a receiver that completes source.task.
                        Intent intent = new Intent(main, PlayCoreDialogWrapperActivity.class);
                        intent.putExtra("confirmation_intent", ((ReviewDetailsImpl) reviewInfo).pendingIntent);
                        intent.putExtra("window_flags", main.getWindow().getDecorView().getWindowSystemUiVisibility());
                        TaskSource source = new TaskSource();
                        Handler handler = (Handler) rv.handler;
                        intent.putExtra("result_receiver", new TaskResultReceiver(handler, source,1));
                        main.startActivity(intent);
                        i = source.task;
                    }
                    // Mode 5 lands in the default branch, which marks review_prompt_shown once
                    // this task completes.
                    i.addCompleteListener(new MainConsentCallbacks(main,5));
                }
                break;
            }
            default: {
                int parent = MainActivity.DEFAULT_FLAG;
                // 0 is Context.MODE_PRIVATE.
                activity.getSharedPreferences("app_prefs", 0).edit().putBoolean("review_prompt_shown", true).apply();
                break;
            }
        }
    }

    // Opens the content fragment only when every requested permission was granted.
    @Override
    public void onResult(Object o) {
        Map map = (Map) o;
        int i = MainActivity.DEFAULT_FLAG;
        // Starts true, so an empty map counts as all granted and the fragment opens. A null value
        // would throw NullPointerException on unboxing.
        boolean granted = true;
        for (Object o1 : map.values()) {
            Boolean b = (Boolean) o1;
            granted &= b;
        }
        BaseActivity host = activity;
        if (granted) {
            FragmentStore manager = ((FragmentHost) host.fragments.host).fragmentManager;
            manager.getClass();
            FragmentTransactionRecord record = new FragmentTransactionRecord(manager);
            int id = R.id.fragment_container;
            HomeFragment fragment = new HomeFragment();
            record.addOperation(id, fragment, null, 2);
            record.commit(false);
        } else {
            Toast toast =
                    Toast.makeText(host, "Permission denied", Toast.LENGTH_SHORT);
            toast.show();
        }
    }

    @Override
    public void onConsentFormDismissed(ConsentError point) {
        ConsentError error = point;
        // A null error means the form closed without one. The error is only logged, and the steps
        // below run in both cases.
        if (error != null) {
            int flag = MainActivity.DEFAULT_FLAG;
            String log = String.format("UMP Error (%d): %s", error.code, error.message);
            String tag = "UserConsent";
            Log.w(tag,log);
        }
        MainActivity main = activity;
        ConsentInformation form = main.consentInformation.consentInformation;
        // Short-circuit order matters: the flag is set only after form.canRequestAds() passes, so a later
        // dismissal can still initialize. getAndSet keeps MobileAds initialization to once; its
        // callback is InterstitialLauncher mode 1, the MainActivity banner path.
        if (form.canRequestAds() && !main.adLoadInProgress.getAndSet(true)) {
            BaseActivity host = main;
            MobileAds.initialize(main, new InterstitialLauncher(host, 1));
        }
        // Forces the options menu to be recreated.
        if (main.consentInformation.isPrivacyOptionsRequired()) {
            main.invalidateOptionsMenu();
        }
    }

    @Override
    public void onTaskSuccess(Object o) {
        switch (this.mode) {
            // Mode 3 starts the flow for availability 3 without checking the intent.
            case 3:{
                int parent = MainActivity.DEFAULT_FLAG;
                UpdateInfo activityResult = (UpdateInfo) o;
                MainActivity main = activity;
                int code = activityResult.availability;
                if (code == 3) {
                    final UpdateOptions appUpdateOptions = UpdateOptions.newBuilder().build();
                    main.updateManager.startUpdateFlow(activityResult, main, appUpdateOptions);
                }
                break;
            }
            default: {
                int parent = MainActivity.DEFAULT_FLAG;
                UpdateInfo updateInfo = (UpdateInfo) o;
                // Other modes need availability 2 and a non-null intent before starting the flow.
                if (updateInfo.availability == 2) {
                    UpdateOptions.newBuilder().build();
                    PendingIntent pendingIntent = updateInfo.intent == null ? null : updateInfo.intent;
                    if (pendingIntent != null) {
                        UpdateOptions options = UpdateOptions.newBuilder().build();
                        MainActivity main = activity;
                        main.updateManager.startUpdateFlow(updateInfo, main, options);
                    }
                }
                break;
            }
        }
    }
}
