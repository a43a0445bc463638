package com.alivc.live.pusher;

/**
 * States of the pusher: IDLE before init and after destroy, INIT after init, PREVIEWING while an
 * async preview starts, PREVIEWED, PUSHED, PAUSED, RESTARTING and RESUMING during the async
 * calls, and ERROR after a connection or SDK error.
 */
@Visible
public enum AlivcLivePushStats {
    IDLE,
    INIT,
    PREVIEWING,
    PREVIEWED,
    PUSHED,
    PAUSED,
    RESTARTING,
    RESUMING,
    ERROR
}
