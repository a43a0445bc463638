package org.webrtc.utils.telephony;

import android.content.Context;

/**
 * Source of phone call state changes; start begins reporting to the callback, stop ends it.
 */
public interface TelephonyListener {
    void start(Context context, CallStateCallback callStateCallback);

    void stop();
}
