package com.bumptech.glide.load;

/** Stand-in for Glide's data source: where a resource came from. */
public enum a {
    LOCAL
}
