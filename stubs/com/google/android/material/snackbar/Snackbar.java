package com.google.android.material.snackbar;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for material's Snackbar: a bar with the text, and the action button where one is set,
 * at the bottom of the view's window content. It goes away after its duration; LENGTH_INDEFINITE
 * stays until the action is pressed.
 */
public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout bar;
    private final TextView text;
    private final int duration;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Snackbar(View view, CharSequence message, int duration) {
        parent = (ViewGroup) view.getRootView().findViewById(android.R.id.content);
        this.duration = duration;
        bar = new LinearLayout(view.getContext());
        bar.setBackgroundColor(Color.parseColor("#323232"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        text = new TextView(view.getContext());
        text.setTextColor(Color.WHITE);
        text.setText(message);
        text.setPadding(32, 32, 32, 32);
        bar.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    /** Makes a snackbar with the text for the duration. */
    public static Snackbar Y(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    /** Adds the action button; pressing it runs the listener and dismisses the bar. */
    public Snackbar setAction(CharSequence label, final View.OnClickListener listener) {
        Button action = new Button(bar.getContext());
        action.setText(label);
        action.setOnClickListener(v -> {
            listener.onClick(v);
            dismiss();
        });
        bar.addView(action);
        return this;
    }

    /** Shows the bar. */
    public void O() {
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (duration != LENGTH_INDEFINITE) {
            handler.postDelayed(this::dismiss, duration == LENGTH_LONG ? 2750 : duration);
        }
    }

    public void dismiss() {
        parent.removeView(bar);
    }
}
