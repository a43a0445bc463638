package com.alivc.live.pusher;

/**
 * Reverb effect; getValue() is handed to native code. Only used as a parameter type here; no constant is named by any caller.
 */
@Visible
public enum AlivcLivePushAudioEffectReverbMode {
    ;

    private final int value;

    AlivcLivePushAudioEffectReverbMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
