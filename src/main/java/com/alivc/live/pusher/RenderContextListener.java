package com.alivc.live.pusher;

/**
 * Told when the pusher's shared GL context is created and destroyed; the argument is the native
 * context handle.
 */
@Visible
public interface RenderContextListener {
    void onSharedContextCreated(long sharedContext);

    void onSharedContextDestroyed(long sharedContext);
}
