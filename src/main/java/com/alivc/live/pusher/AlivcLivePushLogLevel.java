package com.alivc.live.pusher;

/**
 * Native log level; getLevel() is the value handed to the native logger.
 */
@Visible
public enum AlivcLivePushLogLevel {
    AlivcLivePushLogLevelWarn(5);

    private final int level;

    AlivcLivePushLogLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
