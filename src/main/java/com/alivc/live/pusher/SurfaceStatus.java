package com.alivc.live.pusher;

/**
 * Lifecycle of a preview surface: UNINITED -> CREATED -> CHANGED, then DESTROYED -> RECREATED.
 */
@Visible
public enum SurfaceStatus {
    UNINITED,
    CREATED,
    CHANGED,
    DESTROYED,
    RECREATED
}
