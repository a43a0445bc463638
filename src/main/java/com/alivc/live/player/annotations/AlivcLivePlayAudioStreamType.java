/*
 * Audio stream types whose values work as bit flags.
 */
package com.alivc.live.player.annotations;

import com.alivc.live.pusher.Visible;

@Visible
public enum AlivcLivePlayAudioStreamType {
    STREAM_NONE(0),
    STREAM_MIC(1),
    STREAM_DUAL(16),
    STREAM_BOTH(17)
    ;

    private final int value;

    AlivcLivePlayAudioStreamType(int v) {
        value = v;
    }

    /**
     * ORs both values and returns the matching constant, e.g. STREAM_MIC with STREAM_DUAL gives
     * 17, STREAM_BOTH; with the current four values every OR matches a constant, so the STREAM_MIC
     * fallback is never reached.
     */
    public static AlivcLivePlayAudioStreamType combineAudioStreamTypes(AlivcLivePlayAudioStreamType src, AlivcLivePlayAudioStreamType target) {
        int combine = src.getValue() | target.getValue();

        for (AlivcLivePlayAudioStreamType type : AlivcLivePlayAudioStreamType.values()) {
            if (type.getValue() == combine) {
                return type;
            }
        }

        return STREAM_MIC;
    }

    public int getValue() {
        return value;
    }
}
