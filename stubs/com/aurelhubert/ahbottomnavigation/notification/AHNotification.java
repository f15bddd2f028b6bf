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

    /** The builder. */
    public static class b {
        private final AHNotification notification = new AHNotification();

        /** Text. */
        public b c(String text) {
            notification.text = text;
            return this;
        }

        /** Background colour. */
        public b b(int color) {
            notification.backgroundColor = color;
            return this;
        }

        /** Text colour. */
        public b d(int color) {
            notification.textColor = color;
            return this;
        }

        /** Builds. */
        public AHNotification a() {
            return notification;
        }
    }
}
