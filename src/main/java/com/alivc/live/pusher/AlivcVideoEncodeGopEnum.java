package com.alivc.live.pusher;

/**
 * Key frame interval in seconds; the config keeps the number from getGop().
 */
@Visible
public enum AlivcVideoEncodeGopEnum {
    GOP_TWO(2);

    private final int gop;

    AlivcVideoEncodeGopEnum(int gop) {
        this.gop = gop;
    }

    public int getGop() {
        return gop;
    }
}
