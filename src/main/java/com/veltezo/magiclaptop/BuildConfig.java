package com.veltezo.magiclaptop;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
