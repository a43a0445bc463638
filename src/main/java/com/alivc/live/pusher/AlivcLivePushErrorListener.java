package com.alivc.live.pusher;

/**
 * Error callbacks; system errors are the native system range, every other unmatched code is an
 * SDK error.
 */
@Visible
public interface AlivcLivePushErrorListener {
    void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error);

    void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error);
}
