package com.alivc.live.pusher;

/**
 * Play state of the background music.
 */
@Visible
public enum PlayStatus {
    IDLE,
    STARTED,
    PAUSED,
    STOPPED
}
