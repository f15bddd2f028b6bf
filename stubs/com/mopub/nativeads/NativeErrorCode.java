package com.mopub.nativeads;

/** Stand-in for MoPub's native error codes. */
public enum NativeErrorCode {
    NATIVE_RENDERER_CONFIGURATION_ERROR
}
