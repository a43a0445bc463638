package com.alivc.live.annotations;

import com.alivc.live.pusher.Visible;

/**
 * What a local recording keeps: audio and video, or audio only.
 */
@Visible
public enum AlivcLiveRecordStreamType {
    AUDIO_VIDEO,
    PURE_AUDIO
}
