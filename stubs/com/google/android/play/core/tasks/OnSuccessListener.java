package com.google.android.play.core.tasks;

/** Stand-in for the store tasks' success listener. */
public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
