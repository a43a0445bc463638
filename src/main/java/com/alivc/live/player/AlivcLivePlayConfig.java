package com.alivc.live.player;

import com.alivc.live.pusher.Visible;

/**
 * Playback settings of a pull session; the event reporter only prints it.
 */
@Visible
public class AlivcLivePlayConfig {
}
