package com.alivc.live.pusher;

/**
 * Voice change effect; getValue() is handed to native code. Only used as a parameter type here; no constant is named by any caller.
 */
@Visible
public enum AlivcLivePushAudioEffectVoiceChangeMode {
    ;

    private final int value;

    AlivcLivePushAudioEffectVoiceChangeMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
