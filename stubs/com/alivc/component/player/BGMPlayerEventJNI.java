// Stand-in for the SDK's BGMPlayerEventJNI, through which the background-music player backends
// report progress, state, errors and decoded audio to the native pusher. There is no native
// pusher here, so the events are dropped; the handler is kept as native code would keep it.
package com.alivc.component.player;

public class BGMPlayerEventJNI {

    private static long sListenerHandler = 0L;

    public static void setListenerHandler(long handler) {
        sListenerHandler = handler;
    }

    public static void onPlayProgressEvent(long positionMs) {
    }

    public static void onErrorEvent(int code, String msg, String extra) {
    }

    public static void onStateChangedEvent(int state) {
    }

    /**
     * False: no native mixer takes the frame.
     */
    public static boolean onRenderAudioFrameEvent(byte[][] data, long pts, int format, int samples, int channels, int sampleRate) {
        return false;
    }
}
