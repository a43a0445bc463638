package com.alivc.live.pusher;

/**
 * Bitrate quality mode; getQualityMode() is the value handed to native code. QM_CUSTOM can only
 * come from the initial config.
 */
@Visible
public enum AlivcQualityModeEnum {
    QM_CUSTOM(2);

    private final int qualityMode;

    AlivcQualityModeEnum(int qualityMode) {
        this.qualityMode = qualityMode;
    }

    public int getQualityMode() {
        return qualityMode;
    }
}
