// Stand-in for the SDK's native logger (org.webrtc.utils.AlivcLog), which writes to the native log
// files and console; this one writes to android.util.Log.
package org.webrtc.utils;

import android.util.Log;

public class AlivcLog {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
