// Stand-in for the SDK's BasicLivePusherJNI, the JNI wrapper around the native basic pusher
// (capture, encoding, RTMP/RTS sending, licence check). There is no native pusher here:
// - the licence check always refuses: verifyLicenseNative() returns false and setNativeLicense
//   reports a failed result to the licence listener;
// - every other call returns the success code 0 (or true) and keeps the little state that the
//   pusher reads back (preview, push, pause, mute, zoom, exposure, trace id);
// - nothing is captured or sent, and no native event is ever sent to the NativeEventListener; the
//   listener of the pusher made last is kept in sEventListener (as native code keeps its callback),
//   so a test of this package can play the native side.
package com.alivc.live.pusher.basic;

import android.content.Context;
import android.view.Surface;

import com.alivc.component.custom.AlivcLivePushCustomAudioFilter;
import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.biz.manager.LicenseManager;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcSnapshotListener;

import java.util.UUID;

public class BasicLivePusherJNI {

    public interface NativeEventListener {
        void onNativeEvent(int code, String msg, int arg1, int arg2, int arg3, int arg4, int arg5, long arg6, String arg7, String arg8);
    }

    /**
     * Wired headset state, shared with native code.
     */
    public static boolean headSetOn = false;

    private static LicenseManager.LicenseListener sLicenseListener = null;

    private final Context mContext;
    private final AlivcLivePushConfig mConfig;
    private final NativeEventListener mListener;
    static volatile NativeEventListener sEventListener;

    private boolean mPreviewing = false;
    private boolean mPushing = false;
    private boolean mPaused = false;
    private boolean mMute = false;
    private String mPushUrl = null;
    private String mTraceId = null;
    private int mZoom = 0;
    private int mExposure = 0;
    private int mNextId = 0;

    public BasicLivePusherJNI(Context context, AlivcLivePushConfig config, NativeEventListener listener) {
        mContext = context;
        mConfig = config;
        mListener = listener;
        sEventListener = listener;
    }

    // ---------------------------------------------------------------- static: log and licence

    public static void setConsoleEnabled(boolean enabled) {
    }

    public static void setLogLevel(int level) {
    }

    public static void setLogDirPath(String path, int maxPartFileSizeInKB) {
    }

    public static void setLiveLicenseListener(LicenseManager.LicenseListener listener) {
        sLicenseListener = listener;
    }

    /**
     * There is no native licence check, so the licence is reported as failed.
     */
    public static void setNativeLicense(String licenseKey, String licenseFile) {
        if (sLicenseListener != null) {
            sLicenseListener.onLicenseResult(1, "no native licence check: licence refused", licenseKey);
        }
    }

    /**
     * Always refuses.
     */
    public static boolean verifyLicenseNative() {
        return false;
    }

    // ---------------------------------------------------------------- lifecycle

    public int init() {
        mTraceId = UUID.randomUUID().toString();
        return 0;
    }

    public int release() {
        mPreviewing = false;
        mPushing = false;
        mPaused = false;
        return 0;
    }

    public int startPreview(Surface surface, boolean sync) {
        mPreviewing = true;
        return 0;
    }

    public int stopPreview() {
        mPreviewing = false;
        return 0;
    }

    public int startPush(String url, boolean sync) {
        mPushUrl = url;
        mPushing = true;
        mPaused = false;
        return 0;
    }

    public int stopPush() {
        mPushing = false;
        mPaused = false;
        return 0;
    }

    public int restartPush(Surface surface, boolean sync, int timeoutMs) {
        mPushing = true;
        mPaused = false;
        return 0;
    }

    public int reconnect(String url, boolean sync) {
        mPushUrl = url;
        mPushing = true;
        return 0;
    }

    public int pause() {
        mPaused = true;
        return 0;
    }

    public int resume(boolean sync) {
        mPaused = false;
        return 0;
    }

    public int pauseScreenCapture() {
        mPaused = true;
        return 0;
    }

    public int resumeScreenCapture() {
        mPaused = false;
        return 0;
    }

    /**
     * Pushing stays true while paused, as the push session is kept.
     */
    public boolean isPushing() {
        return mPushing;
    }

    public boolean isNetworkPushing() {
        return mPushing;
    }

    /**
     * Empty: there is no native performance record.
     */
    public String getPerformanceInfo() {
        return "";
    }

    public String getPusherInfo() {
        return "";
    }

    public String getPusherTraceId() {
        return mTraceId;
    }

    // ---------------------------------------------------------------- surface and app state

    public int notifySurfaceChange(Surface surface, int orientation) {
        return 0;
    }

    public int notifySurfaceReCreate(Surface surface) {
        return 0;
    }

    public int notifySurfaceDestroy() {
        return 0;
    }

    public int setAppBackgroundState(boolean background) {
        return 0;
    }

    public int setHeadSet(boolean on) {
        headSetOn = on;
        return 0;
    }

    // ---------------------------------------------------------------- audio

    public int setMute(boolean mute) {
        mMute = mute;
        return 0;
    }

    public int setAudioVolume(int volume) {
        return 0;
    }

    public int setBackgroundMusicVolume(int volume) {
        return 0;
    }

    public int startBGMAsync(String path) {
        return 0;
    }

    public int stopBGM() {
        return 0;
    }

    public int pauseBGM() {
        return 0;
    }

    public int resumeBGM() {
        return 0;
    }

    public int setBGMLoop(boolean loop) {
        return 0;
    }

    public int setEarsBack(boolean enable) {
        return 0;
    }

    public int setAudioDenoise(boolean enable) {
        return 0;
    }

    public int startNativeIntelligentDenoise() {
        return 0;
    }

    public int stopNativeIntelligentDenoise() {
        return 0;
    }

    public int setNativeAudioEffectVoiceMode(int mode) {
        return 0;
    }

    public int setNativeAudioEffectReverbMode(int mode) {
        return 0;
    }

    // ---------------------------------------------------------------- watermark, addons, images, SEI

    public int addWaterMark(String path, float width, float height, float x, float y) {
        return 0;
    }

    public int setWaterMarkVisible(boolean visible) {
        return 0;
    }

    /**
     * Returns the new addon's id.
     */
    public int addDynamicsAddons(String file, long timestampUs, int duration, float x, float y, float width, float height, int rotation, boolean loop) {
        return mNextId++;
    }

    public int removeDynamicsAddons(int id) {
        return 0;
    }

    public int addPushImage(String pauseImage, String networkPoorImage) {
        return 0;
    }

    public int addSeiInfo(String message, int repeatCount, int delayTimeMs, boolean keyFrameOnly, boolean priority) {
        return 0;
    }

    // ---------------------------------------------------------------- video settings

    public int changeResolution(int width, int height) {
        return 0;
    }

    public int setVideoBitrateRange(int min, int target, int initial) {
        return 0;
    }

    public int setQualityMode(int mode) {
        return 0;
    }

    public int setPreviewMirror(boolean mirror) {
        return 0;
    }

    public int setPusherMirror(boolean mirror) {
        return 0;
    }

    public int setOrientaion(int orientation) {
        return 0;
    }

    public int setDisplayMode(int mode) {
        return 0;
    }

    public int setScreenOrientation(int orientation) {
        return 0;
    }

    // ---------------------------------------------------------------- camera

    public int switchCamera() {
        return 0;
    }

    public int setFlash(boolean on) {
        return 0;
    }

    public int setCameraZoom(int zoom) {
        mZoom = zoom;
        return 0;
    }

    public int getCameraCurrentZoom() {
        return mZoom;
    }

    public int getCameraMaxZoom() {
        return 0;
    }

    public int setCameraFocus(boolean autoFocus, float x, float y) {
        return 0;
    }

    public boolean isCameraSupportAutoFocus() {
        return false;
    }

    public boolean isCameraSupportFlash() {
        return false;
    }

    public int setExposureCompensation(int exposure) {
        mExposure = exposure;
        return 0;
    }

    public int getCurrentExposureCompensation() {
        return mExposure;
    }

    public int getMaxExposureCompensation() {
        return 0;
    }

    public int getMinExposureCompensation() {
        return 0;
    }

    /**
     * No frame exists, so the listener is never called.
     */
    public int snapshot(int width, int height, AlivcSnapshotListener listener) {
        return 0;
    }

    // ---------------------------------------------------------------- screen capture camera

    public int startCamera(Surface surface) {
        return 0;
    }

    public int stopCamera() {
        return 0;
    }

    public int startCameraMix(float x, float y, float w, float h) {
        return 0;
    }

    public int stopCameraMix() {
        return 0;
    }

    public int setMainStreamPosition(float x, float y, float w, float h) {
        return 0;
    }

    // ---------------------------------------------------------------- mix streams

    /**
     * Returns the new stream's id.
     */
    public int addMixAudio(int source, int format, int trackNum) {
        return mNextId++;
    }

    /**
     * Returns the new stream's id.
     */
    public int addMixVideo(int format, int source, int width, int height, float position, float x, float y, float z, boolean hasAlpha) {
        return mNextId++;
    }

    public int removeMixAudio(int streamId) {
        return 0;
    }

    public int removeMixVideo(int streamId) {
        return 0;
    }

    public boolean inputMixAudioData(int streamId, byte[] data, int length, long timestamp) {
        return true;
    }

    public boolean inputMixAudioPtr(int streamId, long pcmPtr, int length, long timestamp) {
        return true;
    }

    public int inputMixTexture(int streamId, int textureId, int width, int height, long extra, int rotation) {
        return 0;
    }

    public int inputMixVideoData(int streamId, byte[] data, int size, int width, int height, int rotation, long format, int extra) {
        return 0;
    }

    public int inputMixVideoPtr(int streamId, long videoPtr, int size, int width, int height, int rotation, long format, int extra) {
        return 0;
    }

    public int mixStreamChangePosition(int streamId, float x, float y, float width, float height) {
        return 0;
    }

    public int mixStreamRequireMain(int streamId, boolean isMain) {
        return 0;
    }

    public int setMixStreamMirror(int streamId, boolean mirror) {
        return 0;
    }

    // ---------------------------------------------------------------- external main stream

    public int inputStreamAudioData(byte[] data, int size, int sampleRate, int channels, long timestamp) {
        return 0;
    }

    public int inputStreamAudioPtr(long audioPtr, int size, int sampleRate, int channels, long timestamp) {
        return 0;
    }

    public int inputStreamTexture(int textureId, int width, int height, int rotation, long extra, int extraData1, long extraData2) {
        return 0;
    }

    public int inputStreamVideoData(byte[] data, int size, int width, int height, int rotation, long timestamp, int extra) {
        return 0;
    }

    public int inputStreamVideoPtr(long videoPtr, int size, int width, int height, int rotation, long timestamp, int extra) {
        return 0;
    }

    // ---------------------------------------------------------------- custom processing

    public int setCustomFilter(AlivcLivePushCustomFilter filter) {
        return 0;
    }

    public int setCustomAudioFilter(AlivcLivePushCustomAudioFilter filter) {
        return 0;
    }

    public int setCustomDetect(AlivcLivePushCustomDetect detect) {
        return 0;
    }
}
