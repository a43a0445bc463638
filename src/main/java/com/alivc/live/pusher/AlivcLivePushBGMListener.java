package com.alivc.live.pusher;

/**
 * Background music callbacks.
 */
@Visible
public interface AlivcLivePushBGMListener {
    void onStarted();

    void onStopped();

    void onPaused();

    void onResumed();

    void onCompleted();

    void onOpenFailed();

    void onDownloadTimeout();

    void onProgress(long progress, long duration);
}
