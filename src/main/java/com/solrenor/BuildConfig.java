package com.solrenor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
