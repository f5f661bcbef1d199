package com.aldaria.taptodabeat;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
