/*
 * Holds the options for a local recording as public fields preset to defaults, with a check that
 * the container format suits the stream type; toString prints every field.
 */
package com.alivc.live.pusher;

import com.alivc.live.annotations.AlivcLiveRecordAudioQuality;
import com.alivc.live.annotations.AlivcLiveRecordMediaFormat;
import com.alivc.live.annotations.AlivcLiveRecordStreamType;

@Visible
public class AlivcLiveLocalRecordConfig {
    public String storagePath = "";
    public AlivcLiveRecordStreamType streamType = AlivcLiveRecordStreamType.AUDIO_VIDEO;
    public int maxSize = 0;
    public int maxDuration = 0;
    public AlivcLiveRecordAudioQuality audioQuality = AlivcLiveRecordAudioQuality.MEDIUM;
    public AlivcLiveRecordMediaFormat mediaFormat = AlivcLiveRecordMediaFormat.MP4;
    public AlivcAudioSampleRateEnum audioSampleRate = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_48000;

    /**
     * Only two pairings are rejected: AUDIO_VIDEO with any format other than MP4, and PURE_AUDIO
     * with MP4. Every other combination passes, including the defaults of AUDIO_VIDEO with MP4. No
     * other field, such as storagePath or maxSize, is checked.
     */
    public boolean isValid() {
        if (streamType == AlivcLiveRecordStreamType.AUDIO_VIDEO
                && mediaFormat != AlivcLiveRecordMediaFormat.MP4) {
            return false;
        }

        if (streamType == AlivcLiveRecordStreamType.PURE_AUDIO
                && mediaFormat == AlivcLiveRecordMediaFormat.MP4) {
            return false;
        }

        return true;
    }

    @Override
    public String toString() {
        return "AlivcLiveLocalRecordConfig{" +
                "storagePath='" + storagePath + '\'' +
                ", streamType=" + streamType +
                ", maxSize=" + maxSize +
                ", maxDuration=" + maxDuration +
                ", audioQuality=" + audioQuality +
                ", mediaFormat=" + mediaFormat +
                ", audioSampleRate=" + audioSampleRate +
                '}';
    }
}
