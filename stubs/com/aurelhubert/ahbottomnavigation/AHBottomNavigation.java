/*
 * Imitates the library's bottom bar as a row of tab views; a tap goes through setCurrentItem,
 * which calls the listener and then recolours every tab.
 */
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aurelhubert.ahbottomnavigation.notification.AHNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AHBottomNavigation library's bar: a row of tabs (icon, title and a badge), the
 * selected one in the accent colour. A tap on a tab, or setCurrentItem, tells the listener and
 * selects the tab.
 */
public class AHBottomNavigation extends LinearLayout {

    public enum TitleState {
        SHOW_WHEN_ACTIVE, ALWAYS_SHOW, ALWAYS_HIDE
    }

    /** Tab-selected listener: position, and whether the tab was already selected. */
    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private static final int INACTIVE_COLOR = Color.parseColor("#757575");

    private final List<LinearLayout> tabs = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private int currentItem = -1;
    private int accentColor = Color.BLACK;
    private TitleState titleState = TitleState.SHOW_WHEN_ACTIVE;
    private boolean behaviorTranslationEnabled = true;
    private OnTabSelectedListener listener;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setBehaviorTranslationEnabled(boolean enabled) {
        // This stub only stores the flag; the library uses it to slide the bar out of view while
        // the content scrolls.
        behaviorTranslationEnabled = enabled;
    }

    public void setTitleState(TitleState state) {
        titleState = state;
        refresh();
    }

    public void setAccentColor(int color) {
        accentColor = color;
        refresh();
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Adds a tab with its title, icon and background colour. */
    public void addItem(CharSequence title, Drawable icon, int color) {
        final int position = tabs.size();
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setBackgroundColor(color);
        ImageView iconView = new ImageView(getContext());
        iconView.setImageDrawable(icon.mutate());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        FrameLayout iconFrame = new FrameLayout(getContext());
        int iconSize = (int) (24 * getResources().getDisplayMetrics().density);
        iconFrame.addView(iconView, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));
        TextView badge = new TextView(getContext());
        badge.setTextSize(10);
        badge.setVisibility(GONE);
        iconFrame.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        tab.addView(iconFrame);
        tab.addView(titleView);
        tab.setOnClickListener(v -> setCurrentItem(position));
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        tabs.add(tab);
        badges.add(badge);
        if (currentItem < 0) {
            currentItem = 0;
        }
        refresh();
    }

    /** Selects the tab, telling the listener first. */
    public void setCurrentItem(int position) {
        boolean wasSelected = position == currentItem;
        if (listener != null) {
            // The listener's boolean answer is ignored here, so the tab is always selected; in the
            // library, an answer of false keeps the tab from being selected.
            listener.onTabSelected(position, wasSelected);
        }
        currentItem = position;
        refresh();
    }

    /** Sets the tab's badge text; an empty text clears it. */
    public void setNotification(String text, int position) {
        setNotification(new AHNotification.Builder().setText(text).build(), position);
    }

    /** Sets the tab's badge. */
    public void setNotification(AHNotification notification, int position) {
        if (position < 0 || position >= badges.size()) {
            return;
        }
        TextView badge = badges.get(position);
        badge.setText(notification.getText());
        badge.setVisibility(notification.isEmpty() ? GONE : VISIBLE);
        badge.setTextColor(notification.getTextColor());
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(24);
        background.setColor(notification.getBackgroundColor());
        badge.setBackground(background);
    }

    /** The badge text of the tab. */
    public String getBadgeText(int position) {
        return badges.get(position).getText().toString();
    }

    private void refresh() {
        for (int i = 0; i < tabs.size(); i++) {
            int color = i == currentItem ? accentColor : INACTIVE_COLOR;
            LinearLayout tab = tabs.get(i);
            ImageView icon = (ImageView) ((FrameLayout) tab.getChildAt(0)).getChildAt(0);
            icon.setColorFilter(color);
            TextView title = (TextView) tab.getChildAt(1);
            title.setTextColor(color);
            title.setVisibility(titleState == TitleState.ALWAYS_HIDE
                    || (titleState == TitleState.SHOW_WHEN_ACTIVE && i != currentItem) ? GONE : VISIBLE);
        }
    }
}
