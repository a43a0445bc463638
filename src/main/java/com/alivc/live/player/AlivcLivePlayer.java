package com.alivc.live.player;

import com.alivc.live.annotations.AlivcLiveMode;
import com.alivc.live.pusher.Visible;

/**
 * A pull (playback) session as seen by the event reporter: its mode and user id.
 */
@Visible
public interface AlivcLivePlayer {
    AlivcLiveMode getMode();

    String getUserId();
}
