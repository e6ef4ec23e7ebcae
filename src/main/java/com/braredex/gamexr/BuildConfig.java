package com.braredex.gamexr;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
