/*
 * Formats printf-style messages and writes them to the Android log at a chosen level. It reuses
 * one buffer and Formatter under a lock. It also keeps a minimum level that isLoggable compares
 * against.
 */
package com.taobao.android.alinnkit.help;

import android.util.Log;

import java.util.Formatter;
import java.util.Locale;

public class DefaultFormatLog {
    /**
     * The condition compares two equal literals, so the level always starts at Log.ERROR until
     * setMinLevel changes it.
     */
    private int mMinLevel = "release".equals("release") ? Log.ERROR : Log.DEBUG;
    private static final int COMMON_TOTAL_LENGTH = 250;
    private final Object FORMAT_LOCK = new Object();
    private StringBuilder mSB;
    private Formatter mFormatter;

    /**
     * Clears and refills the shared builder for each call. The lock keeps concurrent callers from
     * mixing their output. The Formatter locale is fixed when it is first created.
     */
    private String fastFormat(final String fmt, Object... args) {
        synchronized (FORMAT_LOCK) {
            if (mSB == null) {
                mSB = new StringBuilder(COMMON_TOTAL_LENGTH);
            } else {
                mSB.setLength(0);
            }
            if (mFormatter == null) {
                mFormatter = new Formatter(mSB, Locale.getDefault());
            }
            mFormatter.format(fmt, args);
            // Copies the text out so the next call's reset cannot change the returned string.
            return mSB.substring(0);
        }
    }

    /**
     * Only reports the comparison; v, d, i, w and e format and log without checking it.
     */
    public boolean isLoggable(int level) {
        return level >= mMinLevel;
    }

    public void setMinLevel(int level) {
        mMinLevel = level;
    }

    public void v(String tag, final String fmt, Object... args) {
        Log.v(tag, fastFormat(fmt, args));
    }

    public void d(String tag, final String fmt, Object... args) {
        Log.d(tag, fastFormat(fmt, args));
    }

    public void i(String tag, final String fmt, Object... args) {
        Log.i(tag, fastFormat(fmt, args));
    }

    public void w(String tag, final String fmt, Object... args) {
        Log.w(tag, fastFormat(fmt, args));
    }

    public void e(String tag, final String fmt, Object... args) {
        Log.e(tag, fastFormat(fmt, args));
    }
}
