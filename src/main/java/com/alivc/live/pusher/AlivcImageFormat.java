package com.alivc.live.pusher;

/**
 * Format of external video given to the mix. Only used as a parameter type here; no constant is named by any caller.
 */
@Visible
public enum AlivcImageFormat {
    ;

    private final int value;

    AlivcImageFormat(int value) {
        this.value = value;
    }

    public int getAlivcImageFormat() {
        return value;
    }
}
