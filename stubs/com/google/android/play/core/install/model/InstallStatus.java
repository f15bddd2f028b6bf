package com.google.android.play.core.install.model;

/** Stand-in for the store's install statuses that the app and the update stand-in use. */
public final class InstallStatus {
    public static final int DOWNLOADING = 2;
    public static final int INSTALLED = 4;
    public static final int DOWNLOADED = 11;

    private InstallStatus() {
    }
}
