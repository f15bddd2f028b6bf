package com.mopub.nativeads;

/** Stand-in for MoPub's ad renderer type. */
public interface MoPubAdRenderer {
}
