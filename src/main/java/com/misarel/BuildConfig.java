package com.misarel;

/**
 * Build settings of the chat module.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";

    private BuildConfig() {
    }
}
