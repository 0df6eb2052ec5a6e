package com.alrito.kamusku;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
