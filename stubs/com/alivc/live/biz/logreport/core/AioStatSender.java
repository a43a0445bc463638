// Stand-in for the SDK's AioStatSender, which hands telemetry to the native statistics module and
// switches the log service on. Both are disabled here, so LiveEventReporter sends nothing.
package com.alivc.live.biz.logreport.core;

import android.content.Context;

import java.util.Map;

class AioStatSender {

    static boolean isAioStatEnabled() {
        return false;
    }

    static boolean isLogServiceEnabled() {
        return false;
    }

    void init(Context context) {
    }

    void release() {
    }

    /**
     * Returns the id of the sent record; null, since nothing is sent.
     */
    String sendStat(Map<String, String> params) {
        return null;
    }
}
