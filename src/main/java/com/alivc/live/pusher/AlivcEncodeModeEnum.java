package com.alivc.live.pusher;

/**
 * Hardware or software encoding. The native performance record gives the video encoder mode as an
 * index into values(), so the order matters.
 */
@Visible
public enum AlivcEncodeModeEnum {
    Encode_MODE_HARD,
    Encode_MODE_SOFT
}
