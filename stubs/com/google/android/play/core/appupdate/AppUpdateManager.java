package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.IntentSender;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store's update manager, without network: it answers that no update is
 * available unless a test's own call sets another answer (setUpdate) or state (postState).
 */
public class AppUpdateManager {
    private static int availability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
    private static int installStatus = 0;
    private static final List<InstallStateUpdatedListener> listeners = new ArrayList<>();
    /** The request code of the last flow started, or 0. */
    public static int startedFlowRequestCode;

    private final String packageName;

    AppUpdateManager(String packageName) {
        this.packageName = packageName;
    }

    /** For tests: the answer that the store gives from now on. */
    public static void setUpdate(int updateAvailability, int status) {
        availability = updateAvailability;
        installStatus = status;
    }

    /** For tests: an install state that reaches the registered listeners. */
    public static void postState(int status) {
        installStatus = status;
        for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
            listener.onStateUpdate(new InstallState(status));
        }
    }

    public static List<InstallStateUpdatedListener> listeners() {
        return listeners;
    }

    /** Completes a downloaded update: it gets installed. */
    public void completeUpdate() {
        if (installStatus == InstallStatus.DOWNLOADED) {
            availability = UpdateAvailability.UPDATE_NOT_AVAILABLE;
            postState(InstallStatus.INSTALLED);
        }
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return new Task<>(new AppUpdateInfo(packageName,
                availability == UpdateAvailability.UPDATE_NOT_AVAILABLE ? 0 : 2, availability, installStatus));
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    /** Starts the update flow: the store begins downloading. */
    public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (info.updateAvailability() != UpdateAvailability.UPDATE_AVAILABLE || !info.isUpdateTypeAllowed(type)) {
            return false;
        }
        startedFlowRequestCode = requestCode;
        installStatus = InstallStatus.DOWNLOADING;
        return true;
    }
}
