package com.alivc.live.annotations;

import com.alivc.live.pusher.Visible;

/**
 * Container format of a local recording.
 */
@Visible
public enum AlivcLiveRecordMediaFormat {
    MP4
}
