package com.squareup.eventstream.es1;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.squareup.eventstream.es1";
    public static final String BUILD_TYPE = "release";
}
