package com.alivc.live.pusher;

/**
 * How much telemetry is sent: ALL events, a CUT set without the events marked CUT, or NONE.
 */
@Visible
public enum AlivcLivePushMonitorLevel {
    ALL,
    CUT,
    NONE
}
