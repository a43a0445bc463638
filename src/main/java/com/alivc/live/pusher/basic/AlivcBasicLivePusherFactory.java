package com.alivc.live.pusher.basic;

import com.alivc.live.biz.api.LivePusherApi;

/**
 * Creates the package-private basic pusher for AlivcLivePusher, which lives in another package.
 */
public final class AlivcBasicLivePusherFactory {

    private AlivcBasicLivePusherFactory() {
    }

    public static LivePusherApi createLivePusher() {
        return new AlivcBasicLivePusherImpl();
    }
}
