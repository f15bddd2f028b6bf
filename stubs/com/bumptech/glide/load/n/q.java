package com.bumptech.glide.load.n;

/** Stand-in for Glide's load exception. */
public class q extends Exception {
    public q(String message) {
        super(message);
    }
}
