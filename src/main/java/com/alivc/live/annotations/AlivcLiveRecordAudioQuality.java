package com.alivc.live.annotations;

import com.alivc.live.pusher.Visible;

/**
 * Audio quality of a local recording.
 */
@Visible
public enum AlivcLiveRecordAudioQuality {
    MEDIUM
}
