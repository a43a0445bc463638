package com.alivc.live.pusher;

import com.alivc.live.biz.manager.LicenseManager;

/**
 * SDK-wide entry points. registerSDK registers the licence with native code; the pusher's init
 * refuses to run before it ("Please call AlivcLiveBase.registerSDK() first!").
 */
@Visible
public class AlivcLiveBase {

    private static final String SDK_VERSION = "0.0.0";

    /**
     * Only registers; whether the licence is valid is decided later by the native check in
     * LicenseManager.verifyLicense.
     */
    public static void registerSDK() {
        LicenseManager.registerLicense();
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }
}
