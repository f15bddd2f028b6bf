package de.mateware.snacky;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Stand-in for the Snacky library: builder() gives a builder of a Snackbar on an activity. */
public class Snacky {

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Activity activity;
        private CharSequence actionText;
        private View.OnClickListener actionClickListener;
        private CharSequence text;
        private int duration = Snackbar.LENGTH_LONG;

        /** The activity whose content shows the bar. */
        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setActionText(CharSequence actionText) {
            this.actionText = actionText;
            return this;
        }

        public Builder setActionClickListener(View.OnClickListener listener) {
            this.actionClickListener = listener;
            return this;
        }

        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public Builder setDuration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Only text, duration and action are applied; Snacky's builder also styles the bar.
         */
        public Snackbar build() {
            Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), text, duration);
            if (actionText != null) {
                snackbar.setAction(actionText, actionClickListener);
            }
            return snackbar;
        }
    }
}
