package com.alivc.live.pusher;

/**
 * Audio sample rate in Hz.
 */
@Visible
public enum AlivcAudioSampleRateEnum {
    AUDIO_SAMPLE_RATE_48000(48000);

    private final int audioSampleRate;

    AlivcAudioSampleRateEnum(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }
}
