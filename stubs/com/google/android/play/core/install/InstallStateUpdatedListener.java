package com.google.android.play.core.install;

/** Stand-in for the store's install-state listener. */
public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
