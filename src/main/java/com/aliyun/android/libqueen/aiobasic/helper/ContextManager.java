package com.aliyun.android.libqueen.aiobasic.helper;

import android.content.Context;

/**
 * The aiobasic helpers' view of the engine Context: the one QueenEngine stored in
 * util.ContextManager, or null before any engine has initialized.
 */
public class ContextManager {

    public static Context getContext() {
        return com.aliyun.android.libqueen.util.ContextManager.getContext();
    }
}
