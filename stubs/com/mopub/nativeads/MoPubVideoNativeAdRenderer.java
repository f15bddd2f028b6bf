package com.mopub.nativeads;

/** Stand-in for MoPub's video ad renderer. */
public class MoPubVideoNativeAdRenderer implements MoPubAdRenderer {

    public MoPubVideoNativeAdRenderer(MediaViewBinder viewBinder) {
    }
}
