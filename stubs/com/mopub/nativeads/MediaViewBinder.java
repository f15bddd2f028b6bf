package com.mopub.nativeads;

/** Stand-in for MoPub's video view binder. */
public class MediaViewBinder {

    private MediaViewBinder() {
    }

    /** The builder. */
    public static class Builder {

        public Builder(int layoutId) {
        }

        /**
         * Id setters and the layout are ignored here; MoPub's binder stores them.
         */
        public Builder titleId(int id) {
            return this;
        }

        public Builder textId(int id) {
            return this;
        }

        public Builder mediaLayoutId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder callToActionId(int id) {
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            return this;
        }

        public Builder sponsoredTextId(int id) {
            return this;
        }

        public MediaViewBinder build() {
            return new MediaViewBinder();
        }
    }
}
