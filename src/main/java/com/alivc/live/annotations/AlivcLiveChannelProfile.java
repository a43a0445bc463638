package com.alivc.live.annotations;

import com.alivc.live.pusher.Visible;

/**
 * Parameter of an API the basic pusher does not support; no constant is named by any caller.
 */
@Visible
public enum AlivcLiveChannelProfile {
}
