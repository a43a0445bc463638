package com.alivc.live.annotations;

import com.alivc.live.pusher.Visible;

/**
 * Push mode: basic push to a stream server, or interactive (co-streaming) mode. getName() is the
 * text sent in reports.
 */
@Visible
public enum AlivcLiveMode {
    AlivcLiveBasicMode("basic"),
    AlivcLiveInteractiveMode("interactive");

    private final String name;

    AlivcLiveMode(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
