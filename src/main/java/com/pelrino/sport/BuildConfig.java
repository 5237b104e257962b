package com.pelrino.sport;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
