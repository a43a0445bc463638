package com.alivc.live.pusher;

/**
 * SDK-wide entry points.
 */
@Visible
public class AlivcLiveBase {

    private static final String SDK_VERSION = "0.0.0";

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
