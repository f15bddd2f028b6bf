package com.mopub.nativeads;

/** Stand-in for MoPub's request parameters. */
public class RequestParameters {
}
