// Stand-in for the SDK's native background-music player bridge BGMPlayerJNI. The pusher hands it
// the application context at init and clears it at destroy; here it only keeps the context.
package com.alivc.component.player;

import android.content.Context;

public class BGMPlayerJNI {

    private static Context sContext = null;

    public static void setContext(Context context) {
        sContext = context;
    }
}
