package com.elrovik.education.utils;

import android.util.Log;

/**
 * Log helper: e(String) writes the message at error level.
 */
public class KLog {

    private static final String TAG = "KLog";

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }
}
