package com.alivc.live.pusher;

/**
 * Told the result of a native licence check.
 */
@Visible
public interface AlivcLiveBaseListener {
    void onLicenceCheck(AlivcLivePushConstants.AlivcLiveLicenseCheckResultCode result, String reason);
}
