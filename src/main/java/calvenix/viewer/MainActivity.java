/*
 * Hosts the main screen: a toolbar menu, a two-page view pager driven by a bottom navigation bar,
 * and a flexible in-app update check. onCreate starts ForgroundService and creates a storage
 * folder. It may show a promo dialog, then builds the navigation and runs the update check. The
 * update check assigns appUpdateManager before any path that calls showUpdateSnackbar or
 * startUpdateFlow. installStateListener and both getAppUpdateInfo callbacks end in the same
 * restart snackbar. onResume compares clipboard text with the last copy stored in shared
 * preferences. showStatusSavedMessage is public so callers outside this class can put a badge on a
 * tab after a delay.
 */
package calvenix.viewer;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import bravanor.calvenix.dialog.ActionDialog;
import bravanor.calvenix.dialog.ActionDialogBuilder;
import bravanor.calvenix.dialog.DialogListener;
import bravanor.calvenix.fragments.ImageFragment;
import bravanor.calvenix.fragments.ImageFragment2;

import com.BravaNor.statusSaverWhatsapp.R;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.aurelhubert.ahbottomnavigation.notification.AHNotification;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

import de.mateware.snacky.Snacky;

import java.util.List;

public class MainActivity extends AppCompatActivity {


    /**
     * Created while the activity is constructed on the main thread, so posted runnables may touch
     * views; onDestroy clears its queue.
     */
    private Handler handler = new Handler();
    private AHBottomNavigation bottomNavigation;
    private AHBottomNavigationViewPager viewPager;
    private FragmentTabAdapter pagerAdapter;
    /**
     * Loaded from an array resource and passed to the navigation adapter when the tabs are built.
     */
    private int[] tabColors;

    private ImageFragment fragmentOne;
    private ImageFragment2 fragmentTwo;


    /**
     * Tracks the pager's current fragment; the tab listener tests it for null both before and
     * after switching pages.
     */
    private Fragment currentFragment;
    private AHBottomNavigationAdapter bottomNavigationHelper;

    /**
     * One preferences file shared by onCreate and onResume: it holds the promo trigger, the last
     * clipboard text and the match flag.
     */
    private SharedPreferences preferences;

    private String currentUrl;

    private AppUpdateManager appUpdateManager;

    // Create an install state listener
    InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        // Registered before the first update query, so a download that finishes while the flexible
        // flow runs in the background still reaches the snackbar. Once the update is installed,
        // the listener removes itself from appUpdateManager.
        @Override
        public void onStateUpdate(InstallState installState) {
            // Called after every state update
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                // After the update is downloaded, show a notification
                // and request user confirmation to restart the app.
                showUpdateSnackbar();
            } else if (installState.installStatus() == InstallStatus.INSTALLED) {
                // Update installed; unregister the listener.
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }
            }
        }
    };

    /**
     * Must run before any update callback fires, because it assigns appUpdateManager, which the
     * snackbar's restart action and startUpdateFlow use without a null check. An UPDATE_AVAILABLE
     * result that allows FLEXIBLE starts the flow. DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS only
     * shows the restart snackbar. Any other availability is just logged.
     */
    private void checkForAppUpdate() {
        // Get a reference to the update manager to handle our update requests.
        appUpdateManager = AppUpdateManagerFactory.create(this);

        // Register the listener so we can catch fast updates before the job starts
        appUpdateManager.registerListener(installStateListener);

        // Checks that the platform will allow the specified type of update.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                Log.d("appUpdateInfo :", "packageName :" + appUpdateInfo.packageName()
                        + ", availableVersionCode :" + appUpdateInfo.availableVersionCode()
                        + ", updateAvailability :" + appUpdateInfo.updateAvailability()
                        + ", installStatus :" + appUpdateInfo.installStatus());

                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                        && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {

                    // Then request the update.
                    startUpdateFlow(appUpdateInfo);
                    Log.d("UpdateAvailable", "update is there ");

                } else if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {

                    Log.d("Update", "3");
                    showUpdateSnackbar();

                } else {
                    Log.d("NoUpdateAvailable", "update is not there ");
                }
            }
        });

    }


    private void setupBottomNavigation() {

        // Below API 21, loading vector drawables from resources needs this opt-in.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        }

        bottomNavigation = findViewById(R.id.bottom_navigation);
        viewPager = findViewById(R.id.view_pager);

        // Not Animated
        bottomNavigation.setBehaviorTranslationEnabled(false);
        // Force the titles to be displayed
        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        tabColors = this.getApplicationContext().getResources().getIntArray(R.array.tab_colors);

        // Tabs come from the bottom_nav_menu resource, and tab positions map to pager pages by
        // index.
        bottomNavigationHelper = new AHBottomNavigationAdapter(this, R.menu.bottom_nav_menu);
        bottomNavigationHelper.setupWithBottomNavigation(bottomNavigation, tabColors);

        bottomNavigation.setAccentColor(Color.parseColor("#197D71"));

        // pagerAdapter is assigned further down in this method, but the listener fires only after
        // setup, so it is set by then. Reselecting the current tab returns early without touching
        // the pager or the badges.
        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {

                if (currentFragment == null) {
                    currentFragment = pagerAdapter.getCurrentFragment();
                }

                if (wasSelected) {
                    return true;
                }

                // false switches pages without the slide animation.
                viewPager.setCurrentItem(position, false);

                // While the adapter reports no current fragment, the badges are left as they are.
                if (currentFragment == null) {
                    return true;
                }


                currentFragment = pagerAdapter.getCurrentFragment();

                // Only positions 1 and 2 get their badge cleared; position 0 is left as is.
                if (position == 1) {
                    bottomNavigation.setNotification("", 1);
                } else if (position == 2) {
                    bottomNavigation.setNotification("", 2);
                }
                return true;
            }
        });

        // A limit of 2 keeps both pages alive, so switching tabs does not recreate either
        // fragment.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());


        fragmentOne = new ImageFragment();
        fragmentTwo = new ImageFragment2();


        // Insertion order sets page order: fragmentOne is page 0 and fragmentTwo is page 1.
        pagerAdapter.addFragment(fragmentOne);
        pagerAdapter.addFragment(fragmentTwo);

        viewPager.setAdapter(pagerAdapter);
        currentFragment = pagerAdapter.getCurrentFragment();
    }


    /**
     * Scans every installed application, matching the package name exactly and case-sensitively.
     * Returns false when no entry matches, including when the list is empty.
     */
    static boolean isAppInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        List<ApplicationInfo> applicationInfoList = packageManager.getInstalledApplications(0);

        for (ApplicationInfo applicationInfo : applicationInfoList) {
            if (applicationInfo.packageName.equals(packageName))
                return true;
        }
        return false;
    }


    private void openDeveloperPage() {
        String url = "https://play.google.com/store/apps/developer?id=Sample+Developer";
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    /**
     * The indefinite duration keeps the prompt visible until the user acts. The action calls
     * completeUpdate, which installs the downloaded update and restarts the app. Every caller runs
     * after checkForAppUpdate has set appUpdateManager.
     */
    private void showUpdateSnackbar() {
        Snacky.Builder snackbar =
                Snacky.builder();
        snackbar.setActivity(this);
        snackbar.setActionText(getString(R.string.Snackbar_restart));
        snackbar.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appUpdateManager.completeUpdate();
            }
        });

        snackbar.setText(getString(R.string.Snackbar_update_downloaded));
        snackbar.setDuration(Snackbar.LENGTH_INDEFINITE);
        snackbar.build().show();
    }


    private void startUpdateFlow(AppUpdateInfo appUpdateInfo) {
        try {
            // The flow's activity result is delivered with this request code.
            final int MY_REQUEST_CODE = 17326;
            // The update type here must match the type tested with isUpdateTypeAllowed before the
            // flow was started.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, MY_REQUEST_CODE);
            // This single query sees DOWNLOADED only if the download has already finished. Later
            // completions reach the snackbar through installStateListener.
            watchForDownloadedUpdate();
        } catch (IntentSender.SendIntentException e) {
            // A failure to launch the update screen is only logged.
            e.printStackTrace();
        }
    }

    /**
     * Issues a fresh getAppUpdateInfo query rather than reusing the info already passed to
     * startUpdateFlow.
     */
    private void watchForDownloadedUpdate() {
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        // The update is downloaded and needs user confirmation to finish.
                        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                            showUpdateSnackbar();
                        }
                    }
                });
    }

    private void shareApp() {
        String shareBody = getResources().getString(R.string.strings_share);
        String strAppLink1 = "https://play.google.com/store/apps/details?id=com.example.statusSaverWhatsapp";
        Intent sharingIntent = new Intent();
        sharingIntent.setAction(Intent.ACTION_SEND);
        // The link is appended directly to the resource text, so any space or line break between
        // them must come from the resource.
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody + strAppLink1);
        sharingIntent.setType("text/plain");
        // The chooser offers every app that accepts plain text, under the send_to title.
        startActivity(Intent.createChooser(sharingIntent, getResources().getText(R.string.send_to)));
    }

    private void showPromoDialog() {
        ActionDialogBuilder dialogBuilder = new ActionDialogBuilder(this);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setListener(new DialogListener() {
            @Override
            public void onDialogButtonClick(ActionDialog dialog) {
                // A button press only dismisses the dialog; no other action is taken.
                dialog.dismiss();
            }
        });

        dialogBuilder.build().show();
    }

    private void selectFirstTab() {
        // Called from onResume when newly copied text matches.
        bottomNavigation.setCurrentItem(0);
    }

    public void showStatusSavedMessage() {

        final String statusSaved = getString(R.string.status_saved);
        // Posted with a 1000 ms delay. onDestroy removes the pending runnable, so it does not run
        // after the activity is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AHNotification.Builder notificationBuilder = new AHNotification.Builder();
                notificationBuilder.setText(":)");
                notificationBuilder.setBackgroundColor(ContextCompat.getColor(MainActivity.this, R.color.cpb_red));
                notificationBuilder.setTextColor(ContextCompat.getColor(MainActivity.this, R.color.white1));
                AHNotification notification = notificationBuilder.build();
                // The badge goes on tab 1, the same index whose badge the tab listener clears.
                bottomNavigation.setNotification(notification, 1);
                Snackbar.make(bottomNavigation, statusSaved, Snackbar.LENGTH_LONG).show();
            }
        }, 1000);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls here and in setupBottomNavigation.
        setContentView(R.layout.activity_home);

        Toolbar toolbar = findViewById(R.id.toolbar2);
        toolbar.setTitle(R.string.app_name1);
        setSupportActionBar(toolbar);

        Intent i = new Intent(this, ForgroundService.class);
        // ContextCompat uses startForegroundService from API 26 and startService before that. The
        // service must then call startForeground promptly, which its onCreate does.
        ContextCompat.startForegroundService(this, i);

        // Create This folder while application first launch
        bravanor.calvenix.fragments.FileUtils.createFolder("WhatsApp_Status_Folder", MainActivity.this);

        preferences = getSharedPreferences("splashpreftik", Context.MODE_PRIVATE);
        // The promo appears only when the int stored under this key is exactly 1. A missing key
        // reads as 0, so no dialog is shown.
        if (preferences.getInt("applaunchestikk_key", 0) == 1) {
            showPromoDialog();
        }
        setupBottomNavigation();
        checkForAppUpdate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the delayed badge runnable, and unregistering stops install-state callbacks from
        // reaching a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        if (appUpdateManager != null) {
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        Intent intent;
        switch (item.getItemId()) {
            case R.id.action_share:
                shareApp();
                return true;

            case R.id.action_about:
                intent = new Intent(MainActivity.this, popupDialog.class);
                // SINGLE_TOP reuses the target activity if it is already on top of the stack
                // instead of starting a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;

            case R.id.action_how_to_use:
                intent = new Intent(MainActivity.this, HowDownload.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                return true;

            case R.id.action_rate1:
                try {
                    // The market URI opens the store listing. When the store package is installed,
                    // the intent is pinned to it so no other handler is offered. If nothing can
                    // handle the intent, the https listing is opened instead.
                    Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.statusSaverWhatsapp"));
                    if (isAppInstalled(this, "com.android.vending")) {
                        localIntent.setPackage("com.android.vending");
                    }
                    this.startActivity(localIntent);
                } catch (ActivityNotFoundException localActivityNotFoundException) {
                    this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.statusSaverWhatsapp")));
                }
                return true;

            case R.id.action_rate:
                try {
                    // Same flow as action_rate1, for a second menu item.
                    Intent localIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.statusSaverWhatsapp"));
                    if (isAppInstalled(this, "com.android.vending")) {
                        localIntent.setPackage("com.android.vending");
                    }
                    this.startActivity(localIntent);
                } catch (ActivityNotFoundException localActivityNotFoundException) {
                    this.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.example.statusSaverWhatsapp")));
                }
                return true;

            case R.id.more_apps:
                openDeveloperPage();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onResume() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        preferences = getSharedPreferences("splashpreftik", Context.MODE_PRIVATE);
        // Read before this pass overwrites the key, so the comparison below is against the text
        // seen on the previous resume.
        String lastCopiedUrl = preferences.getString("applaunchestik_keyurl", "");


        // Read the clipboard only when it holds plain text
        if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            // Only the first clip item is read. When the clipboard holds no plain text, neither
            // preference is written and the earlier flag stays.
            ClipData cd = clipboard.getPrimaryClip();
            ClipData.Item item = cd.getItemAt(0);
            currentUrl = item.getText().toString();
            // Every plain-text read is saved, whether or not it matches. For example, the first
            // resume with copied text containing the domain and an empty saved value sets the flag
            // to true and selects the first tab. Resuming again with the same clipboard finds it
            // equal to the saved text and sets the flag to false.
            preferences.edit().putString("applaunchestik_keyurl", currentUrl).apply();
            if (currentUrl.contains("instagram.com") && !currentUrl.equals(lastCopiedUrl)) {
                preferences.edit().putBoolean("applaunchestik_keyok", true).apply();
                selectFirstTab();
            } else {
                preferences.edit().putBoolean("applaunchestik_keyok", false).apply();
            }
        }

        super.onResume();
    }
}
