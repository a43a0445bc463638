package com.alivc.live.pusher;

import com.alivc.live.annotations.AlivcLiveMode;

/**
 * Push resolution. Names start with the 11-character prefix "RESOLUTION_", which reports cut off
 * with toString().substring(11). Width and height are given for portrait; both modes use the same
 * size.
 */
@Visible
public enum AlivcResolutionEnum {
    RESOLUTION_540P(540, 960);

    private final int width;
    private final int height;

    AlivcResolutionEnum(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static int getResolutionWidth(AlivcResolutionEnum resolution, AlivcLiveMode mode) {
        return resolution.width;
    }

    public static int getResolutionHeight(AlivcResolutionEnum resolution, AlivcLiveMode mode) {
        return resolution.height;
    }
}
