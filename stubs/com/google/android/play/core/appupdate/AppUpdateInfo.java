package com.google.android.play.core.appupdate;

import com.google.android.play.core.install.model.UpdateAvailability;

/** Stand-in for the store's update info. */
public class AppUpdateInfo {
    private final String packageName;
    private final int versionCode;
    private final int availability;
    private final int installStatus;

    AppUpdateInfo(String packageName, int versionCode, int availability, int installStatus) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.availability = availability;
        this.installStatus = installStatus;
    }

    public String packageName() {
        return packageName;
    }

    public int availableVersionCode() {
        return versionCode;
    }

    /** One of UpdateAvailability. */
    public int updateAvailability() {
        return availability;
    }

    /** One of InstallStatus. */
    public int installStatus() {
        return installStatus;
    }

    /** Whether the update type (AppUpdateType) is allowed. */
    public boolean isUpdateTypeAllowed(int type) {
        // Ignores type, allowing any type while an update is available; Play Core checks the given
        // type.
        return availability == UpdateAvailability.UPDATE_AVAILABLE;
    }
}
