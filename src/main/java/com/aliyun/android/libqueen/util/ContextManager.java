package com.aliyun.android.libqueen.util;

import android.content.Context;

/**
 * Holds the Context that QueenEngine was built with, so helpers without one (BizHelper) can
 * check permissions. Stored exactly as passed; null until an engine has initialized.
 */
public class ContextManager {

    private static volatile Context sContext;

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
