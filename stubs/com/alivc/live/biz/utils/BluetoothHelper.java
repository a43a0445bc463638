// Stand-in for the SDK's BluetoothHelper, which watches for a Bluetooth headset (device code).
// This one sees no headset: isConnected() is false and the listener is never called.
package com.alivc.live.biz.utils;

import android.content.Context;

public class BluetoothHelper {

    public interface HeadsetListener {
        void onHeadsetStateChanged(boolean isHeadsetOn);
    }

    private HeadsetListener mListener;

    public BluetoothHelper(Context context) {
    }

    public void setListener(HeadsetListener listener) {
        mListener = listener;
    }

    public boolean isConnected() {
        return false;
    }

    public void release() {
        mListener = null;
    }
}
