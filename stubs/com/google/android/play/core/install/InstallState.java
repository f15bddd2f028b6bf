package com.google.android.play.core.install;

/** Stand-in for the store's install state. */
public class InstallState {
    private final int status;

    public InstallState(int status) {
        this.status = status;
    }

    /** One of InstallStatus. */
    public int installStatus() {
        return status;
    }
}
