package com.aliyun.android.libqueen;

public final class BuildConfig {
    public final static boolean DEBUG = false;
    public final static String LIBRARY_PACKAGE_NAME = "com.aliyun.android.libqueen";
    public final static String BUILD_TYPE = "release";
    public final static String QUEEN_LIBRARY_NAME = "queen";
    public final static boolean QUEEN_REMOTE_MODEL_FILES = false;
    public final static String BUILD_ID = "39700069";
    public final static String VERSION_NAME = "6.8.1-official-pro";
}
