package com.alivc.live.annotations;

import com.alivc.live.pusher.Visible;

/**
 * Maker of the video encoder in use; the basic pusher always answers UNKNOWN.
 */
@Visible
public enum AlivcLiveVideoCodecManufacturer {
    UNKNOWN
}
