package com.alivc.live.player.annotations;

import com.alivc.live.pusher.Visible;

/**
 * Video stream of a co-streaming session. Only used as a parameter type by the basic pusher; no
 * constant is named by any caller.
 */
@Visible
public enum AlivcLivePlayVideoStreamType {
}
