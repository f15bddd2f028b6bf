/*
 * Exercises the main activity and its two side screens under Robolectric: launch state, bottom
 * tabs and badges, options-menu intents, the promo dialog, clipboard link handling and the in-app
 * update flow. Each test goes through launch(), which also lays the window out at phone size so
 * that views measure as they would on a device. The AppUpdateManager used here holds its update
 * state, listener list and started request code in static fields, so storeHasNoUpdate resets them
 * before every test; otherwise one test's update or listeners would leak into the next. Snackbar
 * and ad checks idle the main looper first because those views appear through posted work.
 */
package calvenix.viewer;

import static calvenix.viewer.TestFiles.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import bravanor.calvenix.fragments.FileUtils;

import com.BravaNor.statusSaverWhatsapp.R;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Must equal the request code the activity passes when it starts the update flow.
     */
    private static final int UPDATE_REQUEST_CODE = 17326;

    @Before
    public void storeHasNoUpdate() {
        // Resets the static store state to no update, no listeners and no recorded flow before
        // each test.
        AppUpdateManager.setUpdate(UpdateAvailability.UPDATE_NOT_AVAILABLE, 0);
        AppUpdateManager.listeners().clear();
        AppUpdateManager.startedFlowRequestCode = 0;
    }

    private static ActivityController<MainActivity> launch() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lays out at 480x800 and idles, so the tabs and pager have sizes before they are clicked.
        TestFiles.layout(controller.get());
        return controller;
    }

    private static AHBottomNavigation tabs(Activity activity) {
        return activity.findViewById(R.id.bottom_navigation);
    }

    private static int page(Activity activity) {
        return ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem();
    }

    /** The text of the snackbar shown, or null. */
    private static TextView snackbar(Activity activity) {
        // Advances the clock by one second so that posted snackbar work finishes; a null result
        // means no snackbar is on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(com.google.android.material.R.id.snackbar_text);
    }

    @Test
    public void launchShowsToolbarAndTwoTabsCreatesTheFolderAndStartsTheService() {
        MainActivity activity = launch().get();
        assertEquals("Status Saver", activity.getSupportActionBar().getTitle());
        AHBottomNavigation tabs = tabs(activity);
        assertEquals(2, tabs.getChildCount());
        // Child 1 of each tab is its title view; child 0 is the frame that holds the icon and the
        // badge.
        assertEquals("Statuses", ((TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(1)).getText().toString());
        assertEquals("Saved", ((TextView) ((ViewGroup) tabs.getChildAt(1)).getChildAt(1)).getText().toString());
        // Launch creates the saved folder under storage root 0.
        assertTrue(new File(FileUtils.getStorageRoot(activity, 0) + "WhatsApp_Status_Folder").isDirectory());
        assertEquals(ForgroundService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertNull(snackbar(activity));
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(MyApplication.getAppContext());
    }

    @Test
    public void tappingATabShowsItsPageAndClearsItsBadgeOnly() {
        MainActivity activity = launch().get();
        AHBottomNavigation tabs = tabs(activity);
        // Saving puts ":)" on tab 1 and shows the snackbar.
        activity.showStatusSavedMessage();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(":)", tabs.getBadgeText(1));
        assertEquals("Status saved", snackbar(activity).getText().toString());
        // Tab 0's badge is set by hand so the test can show that switching tabs does not clear it.
        tabs.setNotification("3", 0);

        tabs.getChildAt(1).performClick();
        assertEquals(1, page(activity));
        // Tapping tab 1 empties only that tab's badge.
        assertEquals("", tabs.getBadgeText(1));
        tabs.getChildAt(0).performClick();
        assertEquals(0, page(activity));
        assertEquals("3", tabs.getBadgeText(0));
    }

    @Test
    public void reselectingTheShownTabChangesNothing() {
        MainActivity activity = launch().get();
        AHBottomNavigation tabs = tabs(activity);
        tabs.getChildAt(1).performClick();
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(0, false);
        tabs.setNotification("1", 1);
        // The second tap on tab 1 reaches the listener with wasSelected true; the activity must
        // neither move the pager nor clear the badge.
        tabs.getChildAt(1).performClick();
        assertEquals(0, page(activity));
        assertEquals("1", tabs.getBadgeText(1));
    }

    @Test
    public void optionsMenuSharesOpensScreensAndStoreLinks() {
        MainActivity activity = launch().get();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        // Sharing goes through a chooser titled "Send to", whose wrapped intent carries the share
        // string followed by the store URL.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Send to", chooser.getStringExtra(Intent.EXTRA_TITLE));
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith(activity.getString(R.string.strings_share) + "https://play.google.com/store/apps/details"));

        shadowOf(activity).clickMenuItem(R.id.action_about);
        assertEquals(popupDialog.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_how_to_use);
        assertEquals(HowDownload.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        // Robolectric does not check activities by default, so the market: link starts even though
        // nothing handles it.
        assertEquals("market", shadowOf(activity).getNextStartedActivity().getData().getScheme());
        shadowOf(activity).clickMenuItem(R.id.more_apps);
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("/store/apps/developer"));
    }

    @Test
    public void rateOpensTheWebPageWhereNothingHandlesTheMarketLink() {
        MainActivity activity = launch().get();
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=com.example.statusSaverWhatsapp");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the https store page gets a handler. With checkActivities on, starting an intent
        // that nothing resolves throws, so the market link fails and the item must fall back to
        // the web page.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.action_rate1);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void promoDialogShowsWhenThePreferenceIsOneAndOkDismissesIt() {
        // commit writes synchronously, so the launch count of 1 is in place before onCreate reads
        // it and shows the promo dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("splashpreftik", Context.MODE_PRIVATE)
                .edit().putInt("applaunchestikk_key", 1).commit();
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((Button) dialog.findViewById(R.id.dialogButtonOk)).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aNewInstagramLinkOnTheClipboardSelectsTheFirstTabOnce() {
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        SharedPreferences preferences = activity.getSharedPreferences("splashpreftik", Context.MODE_PRIVATE);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // A link is put on the clipboard while tab 1 is shown; the next resume should pick it up.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://www.instagram.com/p/abc"));
        tabs(activity).getChildAt(1).performClick();
        // pause and resume run onResume again, where the clipboard is read.
        controller.pause().resume();
        assertEquals(0, page(activity));
        // The activity stores a flag and the link it saw, which lets it recognise the same link
        // next time.
        assertTrue(preferences.getBoolean("applaunchestik_keyok", false));
        assertEquals("https://www.instagram.com/p/abc", preferences.getString("applaunchestik_keyurl", ""));

        // The same link again: because it is already stored, the resume leaves tab 1 shown and
        // writes the flag back as false.
        tabs(activity).getChildAt(1).performClick();
        controller.pause().resume();
        assertEquals(1, page(activity));
        // The default of true passes only if the key exists and holds false.
        assertFalse(preferences.getBoolean("applaunchestik_keyok", true));
    }

    @Test
    public void anAvailableUpdateStartsTheFlowAndADownloadedOneAsksForARestart() {
        AppUpdateManager.setUpdate(UpdateAvailability.UPDATE_AVAILABLE, 0);
        MainActivity activity = launch().get();
        assertEquals(UPDATE_REQUEST_CODE, AppUpdateManager.startedFlowRequestCode);
        // Starting the flow alone shows no restart prompt.
        assertNull(snackbar(activity));

        // Reports a finished download to the listeners the activity registered.
        AppUpdateManager.postState(InstallStatus.DOWNLOADED);
        assertEquals("An update has just been downloaded.", snackbar(activity).getText().toString());
        Button restart = activity.findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("RESTART", restart.getText().toString());
        restart.performClick();
        // The restart action dismisses the snackbar, and the activity removes its install
        // listener.
        assertNull(snackbar(activity));
        assertTrue(AppUpdateManager.listeners().isEmpty());
    }

    @Test
    public void anUpdateInProgressAsksForARestartAtLaunch() {
        // An update that is already in progress and downloaded: the activity starts no new flow
        // and asks for a restart at launch.
        AppUpdateManager.setUpdate(UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, InstallStatus.DOWNLOADED);
        ActivityController<MainActivity> controller = launch();
        MainActivity activity = controller.get();
        assertEquals(0, AppUpdateManager.startedFlowRequestCode);
        assertEquals("An update has just been downloaded.", snackbar(activity).getText().toString());
        // Destroying the activity must also unregister its install listener.
        controller.pause().stop().destroy();
        assertTrue(AppUpdateManager.listeners().isEmpty());
    }

    @Test
    public void howToAndAboutScreensShowTheirTextAndTheLoadedAd() {
        ActivityController<HowDownload> howTo = Robolectric.buildActivity(HowDownload.class).setup();
        // Runs the posted ad loading before the ad container is checked.
        idle();
        assertTrue(((TextView) howTo.get().findViewById(R.id.main_text)).getText().toString().startsWith("1. Open WhatsApp"));
        ViewGroup ad = howTo.get().findViewById(R.id.parent_view);
        assertEquals(1, ad.getChildCount());
        assertNotNull(ad.getChildAt(0).findViewById(R.id.native_cta));
        howTo.pause().stop().destroy();
        // Destroying the screen removes the ad view from its container.
        assertEquals(0, ad.getChildCount());

        popupDialog about = Robolectric.buildActivity(popupDialog.class).setup().get();
        idle();
        assertEquals("About", ((Toolbar) about.findViewById(R.id.toolbar)).getTitle());
        assertEquals(about.getString(R.string.about_text),
                ((TextView) about.findViewById(R.id.main_text)).getText().toString());
        assertNotNull(((ViewGroup) about.findViewById(R.id.parent_view)).getChildAt(0).findViewById(R.id.native_main_image));
    }
}
