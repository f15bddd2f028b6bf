package com.mopub.nativeads;

/** Stand-in for MoPub's Facebook ad renderer. */
public class FacebookAdRenderer implements MoPubAdRenderer {

    public FacebookAdRenderer(FacebookViewBinder viewBinder) {
    }

    /** Stand-in for its view binder. */
    public static class FacebookViewBinder {

        private FacebookViewBinder() {
        }

        /** The builder. */
        public static class Builder {

            public Builder(int layoutId) {
            }

            /**
             * Each id setter ignores its id; the real binder records them for rendering.
             */
            public Builder advertiserNameId(int id) {
                return this;
            }

            public Builder textId(int id) {
                return this;
            }

            public Builder mediaViewId(int id) {
                return this;
            }

            public Builder adIconViewId(int id) {
                return this;
            }

            public Builder callToActionId(int id) {
                return this;
            }

            public Builder adChoicesRelativeLayoutId(int id) {
                return this;
            }

            public FacebookViewBinder build() {
                return new FacebookViewBinder();
            }
        }
    }
}
