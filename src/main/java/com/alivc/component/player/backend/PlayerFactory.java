package com.alivc.component.player.backend;

import android.content.Context;

public class PlayerFactory {
    /**
     * The flag alone picks the backend; AliPlayerAdapter throws if the SDK is too old.
     */
    public static PlayerBackend create(Context context, boolean useAliPlayer) {
        if (useAliPlayer) {
            return new AliPlayerAdapter(context);
        }
        return new MediaCodecPlayer(context);
    }
}
