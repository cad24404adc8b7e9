package com.renvofen.astrology;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("false");
}
