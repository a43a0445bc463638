package com.alivc.live.pusher;

/**
 * Format of external audio given to the mix. Only used as a parameter type here; no constant is named by any caller.
 */
@Visible
public enum AlivcSoundFormat {
    ;

    private final int value;

    AlivcSoundFormat(int value) {
        this.value = value;
    }

    public int getAlivcSoundFormat() {
        return value;
    }
}
