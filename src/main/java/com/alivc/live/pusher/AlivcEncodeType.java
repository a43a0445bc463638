package com.alivc.live.pusher;

/**
 * Video codec of the push. Only used as a type here; no constant is named by any caller.
 */
@Visible
public enum AlivcEncodeType {
}
