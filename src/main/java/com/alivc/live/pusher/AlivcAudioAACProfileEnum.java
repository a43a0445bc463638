package com.alivc.live.pusher;

/**
 * AAC encoder profile.
 */
@Visible
public enum AlivcAudioAACProfileEnum {
    AAC_LC
}
