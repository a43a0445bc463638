package com.taobao.android.alinnkit.help;

import android.util.Log;

/**
 * Static logging front for the alinnkit helpers, over DefaultFormatLog and its level filter
 * (debug lines are dropped in release builds).
 */
public class KLog {

    private static final DefaultFormatLog sLog = new DefaultFormatLog();

    public static void d(String tag, String msg) {
        if (sLog.isLoggable(Log.DEBUG)) {
            Log.d(tag, msg);
        }
    }

    /**
     * fmt is a java.util.Formatter pattern, e.g. d(tag, "a: %s", "1") logs "a: 1".
     */
    public static void d(String tag, String fmt, Object... args) {
        if (sLog.isLoggable(Log.DEBUG)) {
            sLog.d(tag, fmt, args);
        }
    }
}
