package org.webrtc.utils.telephony;

/**
 * Phone call states: ringing, off-hook (a call is active) and idle.
 */
public interface CallStateCallback {
    void onRinging();

    void onOffhook();

    void onIdle();
}
