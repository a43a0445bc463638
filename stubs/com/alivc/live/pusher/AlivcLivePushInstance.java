// Stand-in for the SDK's AlivcLivePushInstance, which loads the native libraries and reports the
// native build. No native library exists here: loading does nothing, and the infos say so.
package com.alivc.live.pusher;

public class AlivcLivePushInstance {

    public static void loadLibrariesOnce() {
    }

    public static String getSdkBuildInfo() {
        return "build info: no native library (stand-in)";
    }

    public static String getSdkContextInfo() {
        return "context info: no native library (stand-in)";
    }
}
