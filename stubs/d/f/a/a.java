package d.f.a;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Stand-in for a snackbar helper library: b() gives a builder of a Snackbar on an activity. */
public class a {

    public static b b() {
        return new b();
    }

    /** The builder. */
    public static class b {
        private Activity activity;
        private CharSequence actionText;
        private View.OnClickListener actionListener;
        private CharSequence text;
        private int duration = Snackbar.LENGTH_LONG;

        /** The activity whose content shows the bar. */
        public b F(Activity activity) {
            this.activity = activity;
            return this;
        }

        /** The action's text. */
        public b E(CharSequence actionText) {
            this.actionText = actionText;
            return this;
        }

        /** The action's listener. */
        public b D(View.OnClickListener listener) {
            this.actionListener = listener;
            return this;
        }

        /** The text. */
        public b H(CharSequence text) {
            this.text = text;
            return this;
        }

        /** The duration; -2 is indefinite. */
        public b G(int duration) {
            this.duration = duration;
            return this;
        }

        /** Builds the Snackbar. */
        public Snackbar B() {
            Snackbar snackbar = Snackbar.Y(activity.findViewById(android.R.id.content), text, duration);
            if (actionText != null) {
                snackbar.setAction(actionText, actionListener);
            }
            return snackbar;
        }
    }
}
