/*
 * Hosts the main screen. onCreate installs the toolbar as the action bar, syncs a drawer toggle,
 * and either adds HomeFragment, when the permissions for the running API level are granted, or
 * launches a permission request. That request goes through a launcher the constructor registered
 * before the activity could start. onCreate also counts launches to decide whether to request an
 * in-app review, fetches app update info, and gathers ad consent, with results routed to
 * MainConsentCallbacks in different modes. onResume may end the process, sends the user to the
 * license screen until the stored flag is true, and re-checks for updates. Menu and drawer
 * selections share one handler.
 */
package com.jaltazo.ruqa;

import rating.ReviewLauncher;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Lifecycle;

import com.google.android.gms.common.api.Status;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import activity.EdgeToEdgeHelper;
import activity.LifecycleTracker;

import ads.BannerRequest;
import ads.BannerRequestBuilder;
import ads.BannerSize;
import ads.BannerView;

import base.CompatActivity;

import compat.CompatDelegate;
import compat.DrawerToggle;
import compat.SupportActionBar;
import compat.ToolbarActionBar;
import compat.ToolbarToggleDelegate;
import compat.WindowCallback;
import compat.WindowDecorActionBar;

import fragment.FragmentHost;
import fragment.FragmentStore;
import fragment.FragmentTransactionRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import app.callbacks.MainConsentCallbacks;
import app.callbacks.MainInsetsListener;
import app.consent.ConsentManager;
import app.fragments.HomeFragment;
import app.state.AppState;

import result.LifecycleContainer;
import result.ResultContract;
import result.ResultLauncher;
import result.ResultObserver;
import result.ResultRegistry;

import insets.InsetsHelper;

import playcore.UpdateComponent;
import playcore.UpdateComponentHolder;
import playcore.UpdateManager;
import playcore.UpdateModule;

import review.ConnectionTask;
import review.PlayCoreLogger;
import review.ReviewConnection;
import review.ReviewErrorCodes;
import review.ReviewException;
import review.ReviewRequest;
import review.ReviewService;

import tasks.PendingTask;
import tasks.SuccessListener;
import tasks.TaskExecutors;
import tasks.TaskSource;

public class MainActivity extends CompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Replaced by each loadBannerAd call, which removes and destroys the previous banner first;
     * null until the first load, so the lifecycle hooks check it.
     */
    public BannerView bannerAd;
    public FrameLayout adContainer;
    public ConsentManager consentInformation;
    public final AtomicBoolean adLoadInProgress = new AtomicBoolean(false);
    /**
     * Application context captured in onCreate; onResume reads the license flag through it.
     */
    public Context context;
    /**
     * Set in onCreate from the shared update component; onResume calls it directly, relying on
     * onCreate having run first, as the activity lifecycle ensures.
     */
    public UpdateManager updateManager;
    /**
     * Created only when the review conditions in onCreate hold, otherwise it stays null.
     */
    public ReviewLauncher reviewManager;

    // Activity Request Codes
    private static final int REQUEST_EDIT_SETTINGS = 9;

    /**
     * Final and built in the constructor because registration throws once the lifecycle has
     * reached STARTED; onCreate launches it when permissions are missing.
     */
    public final ResultLauncher permissionLauncher;

    public MainActivity() {
        // Register the permission request with the activity result registry before the activity is started
        ResultContract contract = new ResultContract(0);
        MainConsentCallbacks callback = new MainConsentCallbacks(this, 2);
        ResultRegistry registry = this.activityResultRegistry;
        // Each registration takes a new number from the shared counter; for example, a counter at
        // 0 yields the key activity_rq#0 and advances to 1, so launchers on one registry never
        // share a key.
        String key = "activity_rq#" + nextLocalRequestCode.getAndIncrement();
        LinkedHashMap lifecycleContainers = registry.keyToLifecycleContainers;
        LifecycleTracker lifecycle = this.lifecycleRegistry;
        // During construction the lifecycle has not started yet, so this guard passes here; the
        // same code run later would throw.
        if (lifecycle.state.compareTo(Lifecycle.State.STARTED) >= 0) {
            String message = "LifecycleOwner " + this + " is attempting to register while current state is " + lifecycle.state
                    + ". LifecycleOwners must call register before they are STARTED.";
            throw new IllegalStateException(message);
        }
        registry.registerKey(key);
        // An existing container for the key is reused, otherwise a new one bound to this
        // activity's lifecycle is made. The observer joins both the lifecycle and the container's
        // list before the container is stored under the key.
        LifecycleContainer container = (LifecycleContainer) lifecycleContainers.get(key);
        if (container == null) {
            container = new LifecycleContainer(lifecycle);
        }
        // The observer binds key, callback and contract, so a result arriving for this key is
        // handed to MainConsentCallbacks in mode 2.
        ResultObserver observer = new ResultObserver(registry, key, callback, contract);
        container.lifecycle.addObserver(observer);
        container.observers.add(observer);
        lifecycleContainers.put(key, container);
        permissionLauncher = new ResultLauncher(registry, key, contract);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_EDIT_SETTINGS) {
            // For request code 9, any result other than RESULT_OK closes this activity.
            if (resultCode != RESULT_OK) finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdgeHelper.enable(this);
        setContentView(R.layout.activity_main);
        context = getApplicationContext();

        // The LicenseActivity instance here only carries the application context used to open the
        // preference file.
        SharedPreferences readAgreedLicense = new LicenseActivity(context).context.getSharedPreferences("USER_READ_AGREED_LICENSE", MODE_PRIVATE);

        // A false or missing flag is written back as false, so the key exists afterwards; a true
        // value is left alone.
        if(!readAgreedLicense.getBoolean("USER_READ_AGREED_LICENSE", false)) {
            SharedPreferences.Editor editor = readAgreedLicense.edit();
            editor.putBoolean("USER_READ_AGREED_LICENSE", false);
            editor.apply();
        }

        DrawerLayout drawerLayout = findViewById(R.id.drawer_layout);
        View appBarLayout = findViewById(R.id.app_bar);
        NavigationView navigationView = findViewById(R.id.nav_view);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);

        // Use the toolbar as the support action bar
        CompatDelegate delegate = compatDelegate();
        // The whole action-bar swap runs only when the delegate's host is an Activity.
        if (delegate.host instanceof Activity) {
            delegate.initWindowDecorActionBar();
            SupportActionBar actionBar = delegate.actionBar;
            // A window-decor action bar means the theme still provides one, and it cannot coexist
            // with the toolbar, so setup stops with an exception.
            if (actionBar instanceof WindowDecorActionBar) {
                throw new IllegalStateException("This Activity already has an action bar supplied by the window decor. Do not request Window.FEATURE_SUPPORT_ACTION_BAR and set windowActionBar to false in your theme to use a Toolbar instead.");
            }
            // The cached menu inflater and the old action bar are discarded so that menus are
            // rebuilt against the new bar.
            delegate.menuInflater = null;
            if (actionBar != null) {
                actionBar.onDestroy();
            }
            delegate.actionBar = null;
            if (toolbar != null) {
                Object host = delegate.host;
                // The title comes from the activity when the host is one, otherwise from the
                // delegate's stored title.
                CharSequence title = host instanceof Activity ? ((Activity) host).getTitle() : delegate.title;
                WindowCallback windowCallback = delegate.windowCallback;
                ToolbarActionBar toolbarActionBar = new ToolbarActionBar(toolbar, title, windowCallback);
                delegate.actionBar = toolbarActionBar;
                // Menu callbacks are routed to the toolbar; with no toolbar the route is cleared
                // before the bar is installed.
                delegate.windowCallback.menuHost = toolbarActionBar.toolbar;
            } else {
                delegate.windowCallback.menuHost = null;
            }
            delegate.installActionBar();
        }

        DrawerToggle toggle = new DrawerToggle(this, drawerLayout, toolbar);
        // As a drawer listener the toggle follows drawer slides after this initial sync.
        drawerLayout.addDrawerListener(toggle);
        // Sync the drawer indicator with the current state of the start drawer
        DrawerLayout toggleDrawer = toggle.drawerLayout;
        // Gravity.START is the start drawer. The indicator is set to 1 when it is open and 0
        // when it is closed.
        if (toggleDrawer.isDrawerOpen(Gravity.START)) {
            toggle.setPosition(1.0F);
        } else {
            toggle.setPosition(0.0F);
        }
        DrawerArrowDrawable arrowDrawable = toggle.arrowDrawable;
        // The description names the action a tap would perform: the close text while the drawer is
        // open, the open text while it is closed.
        int contentDescription = toggleDrawer.isDrawerOpen(Gravity.START) ? toggle.closeDescription : toggle.openDescription;
        ToolbarToggleDelegate toggleDelegate = toggle.toggleDelegate;
        // The warnedNavigationIcon flag limits this warning to once per toggle.
        if (!toggle.warnedNavigationIcon && !toggleDelegate.isNavigationVisible()) {
            Log.w("ActionBarDrawerToggle",
                    "DrawerToggle may not show up because NavigationIcon is not visible. You may need to call actionbar.setDisplayHomeAsUpEnabled(true);");
            toggle.warnedNavigationIcon = true;
        }
        // The arrow drawable and description are applied together, after the position has been
        // synced.
        toggleDelegate.setActionBarUpIndicator(arrowDrawable, contentDescription);
        navigationView.setNavigationItemSelectedListener(this);

        // Insets for the drawer layout are distributed to the app bar and the navigation view by
        // MainInsetsListener.
        InsetsHelper.setListener(drawerLayout, new MainInsetsListener(appBarLayout, navigationView));

        // The home fragment needs all four checks to pass. Below API 33 (TIRAMISU), the
        // media-audio and notification checks count as granted; from it on, the storage checks do.
        if (((Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED : true)
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED : true)
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_AUDIO) == PackageManager.PERMISSION_GRANTED : true)
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED : true))) {
            FragmentStore fragmentManager = ((FragmentHost) fragments.host).fragmentManager;
            FragmentTransactionRecord transaction = new FragmentTransactionRecord(fragmentManager);
            // HomeFragment goes into fragment_container with operation code 2 and is committed at
            // once, only on the branch where every check passed.
            transaction.addOperation(R.id.fragment_container, new HomeFragment(), null, 2);
            transaction.commit(false);
        } else {
            String[] permissions;
            // Only the two permissions relevant to the running API level are requested, matching
            // the checks above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                permissions = new String[]{Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS};
            else
                permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

            // Launch the permission request through the registered launcher
            ResultLauncher launcher = permissionLauncher;
            ResultRegistry registry = launcher.registry;
            LinkedHashMap keyToRequestCode = registry.keyToRequestCode;
            ArrayList launchedKeys = registry.launchedKeys;
            String key = launcher.key;
            // The key must map to a request code, which registerKey set up in the constructor; an
            // unknown key throws.
            Object requestCode = keyToRequestCode.get(key);
            ResultContract contract = launcher.contract;
            if (requestCode == null) {
                String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract
                        + " and input " + permissions
                        + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                throw new IllegalStateException(message);
            }
            int requestCodeValue = ((Number) requestCode).intValue();
            // The key is marked launched before onLaunch and removed again if it throws, so a
            // failed launch leaves no pending entry, and the exception still propagates.
            launchedKeys.add(key);
            try {
                registry.onLaunch(requestCodeValue, contract, permissions);
            } catch (Exception e) {
                launchedKeys.remove(key);
                throw e;
            }
        }

        SharedPreferences prefs = getSharedPreferences("app_prefs", MODE_PRIVATE);
        int launchCount = prefs.getInt("launch_count", 0);
        // The counter rises on every onCreate, including recreations after configuration changes,
        // since savedInstanceState is not checked.
        launchCount++;
        
        prefs.edit().putInt("launch_count", launchCount).apply();

        // Both flags default to false. With a missing count the first run stores 1, so the fifth
        // onCreate is the first that can pass, as long as neither flag is set.
        boolean isDone = prefs.getBoolean("review_completed", false);
        boolean isShown = prefs.getBoolean("review_prompt_shown", false);

        // Show review prompt once the app has been opened at least 5 times
        if (launchCount >= 5 && !isDone && !isShown) {
            Context context = getApplicationContext();
            // Falls back to the activity when the application context is null.
            if (context == null) {
                context = this;
            }
            reviewManager = new ReviewLauncher(new ReviewService(context));
            ReviewService reviewService = reviewManager.reviewService;
            PlayCoreLogger logger = ReviewService.logger;
            logger.info("requestInAppReview (%s)", new Object[]{reviewService.packageName});
            ReviewConnection serviceConnection = reviewService.connection;
            PendingTask request;
            // Without a service connection no request is sent; instead a task that has already
            // failed with a ReviewException carrying status -1 is created.
            if (serviceConnection == null) {
                if (Log.isLoggable("PlayCore", Log.ERROR)) {
                    Log.e("PlayCore",
                            PlayCoreLogger.format(logger.tag, "Play Store app is either not installed or not the official version", new Object[0]));
                }
                Locale locale = Locale.getDefault();
                Integer errorCode = -1;
                HashMap errorMessages = ReviewErrorCodes.messages;
                // If code -1 has no entry in the message table, the text after the colon is empty;
                // otherwise the message is followed by a reference link built from the code's
                // name.
                String message = String.format(locale, "Review Error(%d): %s", errorCode,
                        !errorMessages.containsKey(errorCode) ? ""
                        : (String) errorMessages.get(errorCode)
                        + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                        + (String) ReviewErrorCodes.names.get(errorCode) + ")");
                Status status = new Status(-1, message, null, null);
                request = PendingTask.forException(new ReviewException(status));
            } else {
                // The same TaskSource fills both roles and its task becomes the request; the
                // ConnectionTask runs on the connection's handler.
                TaskSource taskSource = new TaskSource();
                ReviewRequest reviewRequest = new ReviewRequest(reviewService, taskSource, taskSource);
                ConnectionTask serviceTask = new ConnectionTask(serviceConnection, taskSource, taskSource, reviewRequest);
                serviceConnection.handler().post(serviceTask);
                request = taskSource.task;
            }
            // On both branches MainConsentCallbacks mode 0 receives the completed task, failed or
            // not.
            request.addCompleteListener(new MainConsentCallbacks(this, 0));
        }


        // Request for Update-Install
        UpdateComponent updateComponent;
        // Lazy shared instance: the holder is filled once under the class lock, and every caller
        // then uses the same component.
        synchronized (UpdateComponentHolder.class) {
            if (UpdateComponentHolder.component == null) {
                Context context = getApplicationContext();

                if (context == null) {
                    context = this;
                }

                UpdateComponentHolder.component = new UpdateComponent(new UpdateModule(context, false));

            }
            updateComponent = UpdateComponentHolder.component;
        }

        updateManager = updateComponent.module.updateManager();
        PendingTask task = updateManager.getAppUpdateInfo();
        MainConsentCallbacks updateListener = new MainConsentCallbacks(this, 4);
        // The update result is delivered on the main thread to mode 4 here, while onResume uses
        // mode 3, so the two checks can react differently.
        SuccessListener successListener = new SuccessListener(TaskExecutors.MAIN_THREAD, updateListener);
        task.listeners.add(successListener);
        // The listener is placed in the task's list before flushIfComplete is called.
        task.flushIfComplete();


        // Ads

        adContainer = findViewById(R.id.ad_view_main);

        consentInformation = ConsentManager.getInstance(getApplicationContext());
        // Consent results for this screen go to MainConsentCallbacks in mode 1.
        consentInformation.gatherConsent(this, new MainConsentCallbacks(this, 1));

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public final void onDestroy() {

        if (bannerAd != null) {
            bannerAd.destroy();
        }

        super.onDestroy();
    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        Intent i;
        // Each branch returns true so the item counts as handled; unknown ids go to the
        // superclass.
        if (id == R.id.action_about) {
            i = new Intent(this, About.class);
            startActivity(i);
            return true;
        }
        else if (id == R.id.action_privacy) {
            i = new Intent(this, Privacy_policy.class);
            startActivity(i);
            return true;
        } else if (id == R.id.action_share) {
            shareApp();
            return true;
        } else if (id == R.id.action_more) {
            openDeveloperPage();
            return true;
        }else if (id == R.id.action_rate) {
            rateApp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        // Drawer items share the menu's handler.
        return onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }


    @Override
    public final void onResume() {

        super.onResume();

        // Once AppState.exitRequested is set, resuming finishes the activity and ends the process
        // with status 0; System.exit does not return, so the rest of onResume does not run.
        if(AppState.exitRequested) {
            finish();
            System.exit(0);
        }

        // Starts the license screen on every resume until the stored flag is true.
        if(!new LicenseActivity(context).context.getSharedPreferences("USER_READ_AGREED_LICENSE", MODE_PRIVATE)
                .getBoolean("USER_READ_AGREED_LICENSE", false)){

            startActivity(new Intent(context, LicenseActivity.class));

        }

        // Update info is fetched again on each resume and delivered to mode 3.
        PendingTask task = updateManager.getAppUpdateInfo();
        MainConsentCallbacks updateListener = new MainConsentCallbacks(this, 3);
        SuccessListener successListener = new SuccessListener(TaskExecutors.MAIN_THREAD, updateListener);
        task.listeners.add(successListener);
        task.flushIfComplete();

        if (bannerAd != null) {
            bannerAd.resume();
        }

    }

    public final void openDeveloperPage() {
        String developerName = "Sample Studio";
        // Uri.encode escapes the space in the name as %20, so both the market and web URIs carry a
        // valid query.
        developerName = Uri.encode(developerName); // Encode the name for URL

        String marketUri = "market://search?q=pub:" + developerName;
        String httpsUri = "https://play.google.com/store/apps/developer?id=" + developerName;

        Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri));

        // resolveActivity returns null when no installed app handles the market scheme, which
        // selects the web URL instead.
        if (marketIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(marketIntent);
        } else {
            // Use HTTPS if Google Play Store is not installed
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(httpsUri));
            startActivity(webIntent);
        }
    }

    @Override
    public final void startActivity(final Intent intent) {
        // Every start from this activity, including menu targets, the license redirect and the
        // share chooser, slides in from the right.
        super.startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    
    /**
     * Rebuilds the banner from scratch on each call, sizing it from the container width, or from
     * the display width when the container has none yet.
     */
    public final void loadBannerAd() {
        if (bannerAd != null) {
            adContainer.removeView(bannerAd);  // Remove the old view
            bannerAd.destroy();  // Call the destroy method to clean up resources
        }
       
        bannerAd = new BannerView(this);

        bannerAd.setAdUnitId(getString(R.string.banner_ad_unit));

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;


        int adWidth;
        float containerWidth = adContainer.getWidth();
        // A width of zero or less, as before layout, falls back to the full display width.
        if (containerWidth <= 0) {
            containerWidth = widthPixels;

        }

        // For example, 720 px at density 2.0 is 360 dp, below 400, so the fixed size STANDARD is
        // used. 1200 px at 2.0 is 600 dp and gets an adaptive size.
        adWidth = (int) (containerWidth / density);

        BannerSize adSize;
        if (adWidth < 400) {
            adSize = BannerSize.STANDARD;
        }
        else
        {
            adSize = BannerSize.forWidth(this, adWidth);
        }

        
        bannerAd.setAdSize(adSize);

        // The container is not cleared here; only the previous banner is removed, so other
        // children stay.
        adContainer.addView(bannerAd);

        BannerRequestBuilder adRequest = new BannerRequestBuilder(1);
        BannerRequest request = new BannerRequest(adRequest);
        
        bannerAd.load(request);
    }

    public final void rateApp() {
        try {
            // Unlike openDeveloperPage, nothing is resolved first; an ActivityNotFoundException
            // from the market URI triggers the web URL.
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
            startActivity(rateIntent);

        } catch (ActivityNotFoundException e) {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            startActivity(rateIntent);

        }

    }

    public final void shareApp() {
        String
                share = getString(R.string.app_name),
                appLink = "https://play.google.com/store/apps/details?id=" + getPackageName();

        // The shared text is the app name, a colon, the store link, a blank line and a closing
        // sentence.
        share += ": " + appLink + "\n\nDownload the app here and learn more\n";
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT, share);
        shareIntent.setType("text/plain");

        // The chooser makes the user pick the target app each time rather than using a default.
        startActivity(Intent.createChooser(shareIntent, "Share via"));

    }


}
