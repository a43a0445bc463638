package com.alivc.live.pusher;

/**
 * Capture frame rate; the config keeps the number from getFps().
 */
@Visible
public enum AlivcFpsEnum {
    FPS_25(25);

    private final int fps;

    AlivcFpsEnum(int fps) {
        this.fps = fps;
    }

    public int getFps() {
        return fps;
    }
}
