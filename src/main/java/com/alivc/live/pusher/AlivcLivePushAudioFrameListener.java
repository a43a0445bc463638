package com.alivc.live.pusher;

/**
 * Audio frame observer. Only used as a parameter type by the basic pusher, which does not support
 * it.
 */
@Visible
public interface AlivcLivePushAudioFrameListener {
}
