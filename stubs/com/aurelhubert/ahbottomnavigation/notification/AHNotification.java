package com.aurelhubert.ahbottomnavigation.notification;

import android.graphics.Color;

/** Stand-in for the AHBottomNavigation library's badge: text and colours. */
public class AHNotification {
    private String text = "";
    private int backgroundColor = Color.RED;
    private int textColor = Color.WHITE;

    public String getText() {
        return text;
    }

    public boolean isEmpty() {
        return text == null || text.isEmpty();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public static class Builder {
        private final AHNotification notification = new AHNotification();

        public Builder setText(String text) {
            notification.text = text;
            return this;
        }

        public Builder setBackgroundColor(int color) {
            notification.backgroundColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            notification.textColor = color;
            return this;
        }

        public AHNotification build() {
            return notification;
        }
    }
}
