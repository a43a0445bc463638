package com.alivc.live.pusher.basic;

import android.graphics.Bitmap;
import android.view.Surface;
import android.view.SurfaceView;
import com.alivc.live.annotations.AlivcLiveMuteLocalAudioMode;
import com.alivc.live.annotations.AlivcLiveVideoMirrorMode;
import com.alivc.live.biz.logreport.BgmLogEvent;
import com.alivc.live.biz.logreport.FlashLogEvent;
import com.alivc.live.biz.logreport.MuteLogEvent;
import com.alivc.live.biz.logreport.MuteStartLogEvent;
import com.alivc.live.biz.utils.CallbackHandler;
import com.alivc.live.biz.logreport.core.LiveEventReporter;
import com.alivc.live.player.annotations.AlivcLivePlayVideoStreamType;
import com.alivc.live.pusher.AlivcLiveBGMConfig;
import com.alivc.live.pusher.AlivcLivePushAudioFrameListener;
import com.alivc.live.pusher.AlivcLivePushBGMListener;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePushVideoConfig;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcLiveTranscodingConfig;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcSnapshotListener;
import com.alivc.live.pusher.CalledByNative;
import com.alivc.live.pusher.PlayStatus;
import com.alivc.live.pusher.RenderContextListener;
import com.alivc.live.biz.api.LivePusherApi;

import java.lang.ref.WeakReference;
import org.webrtc.utils.AlivcLog;

/**
 * Basic implementation of the pusher API that forwards calls to a native pusher. Most setters log
 * and return early unless init has run and the push state allows the call. APIs this variant does
 * not support log the call and return -1 where they return a value.
 */
@CalledByNative
class AlivcBasicLivePusherImpl implements LivePusherApi
{
    /**
     * Static, so every instance of this class shares the same native pusher.
     */
    private static BasicLivePusherJNI mNativeAlivcLivePusher;
    /**
     * Weak, so this object does not keep the public pusher alive. It stays null until a non-null
     * reference is set.
     */
    private WeakReference<AlivcLivePusher> mWeakAlivcLivePusher = null;

    /**
     * Push lifecycle state. Each setter checks it against its own set of allowed states before
     * touching the native side.
     */
    private AlivcLivePushStats mPushStatus = AlivcLivePushStats.IDLE;

    /**
     * Background music player state. startBGMAsync reads it to decide whether to report a
     * music-enabled event.
     */
    private PlayStatus mPlayStats = PlayStatus.IDLE;

    private final CallbackHandler<AlivcLivePushInfoListener> pushInfoCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcLivePushErrorListener> pushErrorCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcLivePushNetworkListener> pushNetworkCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcLivePushBGMListener> pushBGMCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcSnapshotListener> pushSnapshotCallbackHandler = new CallbackHandler<>();
    /**
     * Unlike the other handlers, this one is filled with addCallback, so render context listeners
     * build up rather than replace each other.
     */
    private final CallbackHandler<RenderContextListener> pusherRenderContextCallbackHandler = new CallbackHandler<>();

    private AlivcLivePushConfig mAlivcLivePushConfig = null;

    /**
     * Written only after the native mute call, so it follows what was last sent to native.
     */
    private boolean mMute = false;

    private LiveEventReporter mLiveEventReporter = null;

    /**
     * Watermark visibility is only forwarded while this is positive. While it stays 0,
     * setWatermarkVisible does nothing.
     */
    private int mWatermarkCount = 0;

    /**
     * Screen recording stage. startCamera needs SCREEN_RECORD_NORMAL and moves it to
     * SCREEN_RECORD_CAMERA_START.
     */
    private ScreenRecordState mScreenStatus = ScreenRecordState.SCREEN_RECORD_NONE;

    /**
     * Stages of screen recording, from no recording, to plain screen push, to an added camera or
     * mixed camera stream.
     */
    protected enum ScreenRecordState {

        SCREEN_RECORD_NONE,

        SCREEN_RECORD_NORMAL,

        SCREEN_RECORD_CAMERA_START,

        SCREEN_RECORD_CAMERA_MIX_START,
    }

    @Override
    public int setExternalAudioStreamPlayoutVolume(int volume, int type) {

        logUnsupportedAPICall("setExternalAudioStreamPlayoutVolume");
        return -1;
    }

    @Override
    public int setExternalAudioStreamPublishVolume(int volume, int type) {

        logUnsupportedAPICall("setExternalAudioStreamPublishVolume");
        return -1;
    }

    @Override
    public void setExternalVideoSource(boolean enabled, boolean useTexture, AlivcLivePlayVideoStreamType streamType, AlivcPreviewDisplayMode previewMode) {

        logUnsupportedAPICall("setExternalVideoSource");
    }

    @Override
    public void setFlash(boolean isOn) throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setFlash: " + isOn);

        // The config is needed here because the flash state is also stored in it.
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        // Flash can change only while previewing or pushing. Any other state logs the state and
        // does nothing.
        if (mPushStatus != AlivcLivePushStats.PREVIEWED &&
                mPushStatus != AlivcLivePushStats.PUSHED) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        // The native call runs first, then the config copy is updated, so the config shows the
        // last flash value sent to native.
        mNativeAlivcLivePusher.setFlash(isOn);
        mAlivcLivePushConfig.setFlash(isOn);

        FlashLogEvent.FlashEventParams params = new FlashLogEvent.FlashEventParams();
        params.flash = isOn;
        if (mLiveEventReporter != null) {
            mLiveEventReporter.report(FlashLogEvent.EVENT_TYPE, FlashLogEvent.EVENT_NAME, FlashLogEvent.buildParams(params));
        }
    }

    @Override
    public int setLiveMixTranscodingConfig(AlivcLiveTranscodingConfig config) {
        // Returns -1 and, unlike the other unsupported calls, logs nothing.
        return -1;
    }

    @Override
    public void setLivePushAudioFrameListener(AlivcLivePushAudioFrameListener listener) {

        logUnsupportedAPICall("setLivePushAudioFrameListener");
    }

    @Override
    public void setLivePushBGMListener(AlivcLivePushBGMListener listener) {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setLivePushBGMListener: " + listener);
        pushBGMCallbackHandler.setCallback(listener);
    }

    @Override
    public void setLivePushErrorListener(AlivcLivePushErrorListener listener) {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setLivePushErrorListener: " + listener);
        pushErrorCallbackHandler.setCallback(listener);
    }

    @Override
    public void setLivePushInfoListener(AlivcLivePushInfoListener listener) {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setLivePushInfoListener: " + listener);
        pushInfoCallbackHandler.setCallback(listener);
    }

    @Override
    public void setLivePushNetworkListener(AlivcLivePushNetworkListener listener) {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setLivePushNetworkListener: " + listener);
        pushNetworkCallbackHandler.setCallback(listener);
    }

    @Override
    public void setLivePushRenderContextListener(RenderContextListener listener) {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setLivePushRenderContextListener: " + listener);
        // addCallback, not setCallback: each call adds another listener, and an earlier one stays
        // registered.
        pusherRenderContextCallbackHandler.addCallback(listener);
    }

    @Override
    public synchronized void setLivePusherReference(AlivcLivePusher reference) {

        // Clears first, so passing null drops the old reference instead of keeping it.
        clearLivePusherReference();

        if (reference != null) {
            mWeakAlivcLivePusher = new WeakReference<>(reference);
        }
    }

    /**
     * No state check: forwarded whenever the native pusher exists, otherwise ignored without a
     * log.
     */
    public void setMainStreamPosition(float x, float y, float w, float h) {

        if (mNativeAlivcLivePusher != null) {
            mNativeAlivcLivePusher.setMainStreamPosition(x, y, w, h);
        }
    }

    @Override
    public void setMinVideoBitrate(int bitrate) throws IllegalArgumentException, IllegalStateException {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setMinVideoBitrate: " + bitrate);
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        if (mPushStatus != AlivcLivePushStats.PREVIEWED &&
                mPushStatus != AlivcLivePushStats.PUSHED) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        // The config copy is optional here. The native call below still runs when the config is
        // null.
        if (mAlivcLivePushConfig != null) {
            mAlivcLivePushConfig.setMinVideoBitrate(bitrate);
        }

        // Only the first slot, the minimum, carries the value. The other two slots are passed as
        // 0.
        mNativeAlivcLivePusher.setVideoBitrateRange(bitrate, 0, 0);
    }

    @Override
    public int setMixedWithMic(boolean bMix) {

        logUnsupportedAPICall("setMixedWithMic");
        return -1;
    }

    @Override
    public void setMute(boolean mute) throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setMute: " + mute);

        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        // Unlike most setters, muting is also allowed while PAUSED.
        if (mPushStatus != AlivcLivePushStats.PREVIEWED &&
                mPushStatus != AlivcLivePushStats.PUSHED &&
                mPushStatus != AlivcLivePushStats.PAUSED) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return ;
        }

        mNativeAlivcLivePusher.setMute(mute);
        mMute = mute;

        if (mLiveEventReporter != null) {
            // Muting reports a mute-start event. Unmuting reports a plain mute event. Both use the
            // same event type and name.
            if (mMute) {
                MuteStartLogEvent.MuteStartEventParams muteStartEventParams = new MuteStartLogEvent.MuteStartEventParams();
                mLiveEventReporter.report(MuteLogEvent.EVENT_TYPE, MuteLogEvent.EVENT_NAME, MuteStartLogEvent.buildParams(muteStartEventParams));
            } else {
                MuteLogEvent.MuteEventParams muteEventParams = new MuteLogEvent.MuteEventParams();
                mLiveEventReporter.report(MuteLogEvent.EVENT_TYPE, MuteLogEvent.EVENT_NAME, MuteLogEvent.buildParams(muteEventParams));
            }
        }
    }

    @Override
    public void setMute(boolean mute, AlivcLiveMuteLocalAudioMode muteMode) {

        logUnsupportedAPICall("setMute");
    }

    @Override
    public int setParameter(String param) {

        logUnsupportedAPICall("setParameter");
        return -1;
    }

    @Override
    public void setPreviewMirror(boolean preiewMirror) throws IllegalStateException {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setPreviewMirror: " + preiewMirror);
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        if (mPushStatus != AlivcLivePushStats.PREVIEWED &&
                mPushStatus != AlivcLivePushStats.PUSHED) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        mNativeAlivcLivePusher.setPreviewMirror(preiewMirror);
    }

    @Override
    public void setPreviewMode(AlivcPreviewDisplayMode previewMode) throws IllegalStateException {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setPreviewMode: " + previewMode);
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        // Display mode is applied only outside screen capture mode, meaning no projection result
        // data. In screen capture mode the call is ignored without a log.
        if (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null) {
            mNativeAlivcLivePusher.setDisplayMode(previewMode.getPreviewDisplayMode());
        }
    }

    @Override
    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setPreviewOrientation: " + orientation);
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        if (mPushStatus != AlivcLivePushStats.PREVIEWED &&
                mPushStatus != AlivcLivePushStats.PUSHED) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        mNativeAlivcLivePusher.setOrientaion(orientation.getOrientation());
    }

    @Override
    public void setPushMirror(boolean pushMirror) throws IllegalStateException {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setPushMirror: " + pushMirror);

        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        if (mPushStatus != AlivcLivePushStats.PREVIEWED &&
                mPushStatus != AlivcLivePushStats.PUSHED) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        mNativeAlivcLivePusher.setPusherMirror(pushMirror);
    }

    @Override
    public void setQualityMode(AlivcQualityModeEnum qualityMode) throws IllegalStateException {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setQualityMode: " + qualityMode);

        if (mNativeAlivcLivePusher == null){
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        // QM_CUSTOM is rejected here and can only come from the initial config. Every other mode
        // is forwarded without a state check.
        if (AlivcQualityModeEnum.QM_CUSTOM.equals(qualityMode)) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Cannot set QM_CUSTOM dynamically");
            return;
        }

        mNativeAlivcLivePusher.setQualityMode(qualityMode.getQualityMode());
    }

    /**
     * set screen orientation only valid when start push with screen activity
     */
    @Override
    public void setScreenOrientation(int orientation) {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setScreenOrientation: " + orientation);

        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null){
            AlivcLog.e("AlivcLivePusherBasicImpl", "Please execute init first ");
            return;
        }

        // Valid only in screen capture mode, which means the config holds projection result data.
        if(mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null){
            AlivcLog.e("AlivcLivePusherBasicImpl", "Not in ScreenCapture Mode");
            return;
        }

        mNativeAlivcLivePusher.setScreenOrientation(orientation);
    }

    @Override
    public void setTargetVideoBitrate(int bitrate) throws IllegalArgumentException, IllegalStateException {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setTargetVideoBitrate: " + bitrate);

        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        if (mPushStatus != AlivcLivePushStats.PREVIEWED &&
                mPushStatus != AlivcLivePushStats.PUSHED) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        // The config copy is optional here. The native call below still runs when the config is
        // null.
        if (mAlivcLivePushConfig != null) {
            mAlivcLivePushConfig.setTargetVideoBitrate(bitrate);
        }

        // The first slot is 0, and the second and third slots both get the target value. For
        // example, 800 sends (0, 800, 800).
        mNativeAlivcLivePusher.setVideoBitrateRange(0, bitrate, bitrate);
    }

    @Override
    public void setVideoConfig(AlivcLivePushVideoConfig config) {

        logUnsupportedAPICall("setVideoConfig");
    }

    @Override
    public int setVideoMirrorMode(AlivcLiveVideoMirrorMode mode) {

        logUnsupportedAPICall("setVideoMirrorMode");
        return -1;
    }

    @Override
    public void setWatermarkVisible(boolean visibility) {

       AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setWatermarkVisible: " + visibility);

        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        // Stricter than the other setters: only PREVIEWED is accepted. PUSHED is rejected.
        if (mPushStatus != AlivcLivePushStats.PREVIEWED) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        // Skipped when the watermark count is not positive.
        if (mWatermarkCount > 0) {
            mNativeAlivcLivePusher.setWaterMarkVisible(visibility);
        }
    }

    @Override
    public void setZoom(int zoom) throws IllegalStateException {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setZoom: " + zoom);

        if (mNativeAlivcLivePusher == null){
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        if (mPushStatus != AlivcLivePushStats.PREVIEWED &&
                mPushStatus != AlivcLivePushStats.PUSHED) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }
        mNativeAlivcLivePusher.setCameraZoom(zoom);
    }

    @Override
    public void snapshot(final int requestWidth, final int requestHeight, final AlivcSnapshotListener listener) {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] snapshot: [" + requestWidth + "][" + requestHeight + "][" + listener + "]");

        // Registered before the native null check. If the native pusher is missing, the listener
        // stays queued and fires with the next snapshot that does complete.
        pushSnapshotCallbackHandler.addCallback(listener);

        if (mNativeAlivcLivePusher != null){
            // One native result goes to every queued snapshot listener, so several pending
            // requests all receive the same bitmap.
            mNativeAlivcLivePusher.snapshot(requestWidth, requestHeight,new AlivcSnapshotListener() {
                @Override
                public void onSnapshot(final Bitmap bitmap) {

                    pushSnapshotCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcSnapshotListener>() {
                        @Override
                        public void accept(AlivcSnapshotListener listener) {

                            // 回调
                            listener.onSnapshot(bitmap);
                            // 用完移除, 该监听器只可以触发一次
                            pushSnapshotCallbackHandler.removeCallback(listener);
                        }
                    });
                }
            });
        }
    }

    @Override
    public int startAudioCapture(boolean reStart) {

        logUnsupportedAPICall("startAudioCapture");
        return -1;
    }

    @Override
    public int startBGMAsync(String bgmPath) throws IllegalStateException {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] startBGMAsync: [" + bgmPath + "]");
        int result = -1;
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return result;
        }

        // Looser than the other checks: every state except IDLE and ERROR is accepted, including
        // PAUSED.
        if (mPushStatus == AlivcLivePushStats.IDLE ||
                mPushStatus == AlivcLivePushStats.ERROR) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return result;
        }

        // The enabled event is reported only when no track is active. Replacing a track that is
        // playing does not report again.
        if (mPlayStats == PlayStatus.IDLE || mPlayStats == PlayStatus.STOPPED) {
            BgmLogEvent.BgmEventParams params = new BgmLogEvent.BgmEventParams();
            params.enabled = true;
            params.bgmVolume = getBGMVolume();
            params.captureVolume = getCaptureVolume();
            if (mLiveEventReporter != null) {
                mLiveEventReporter.report(BgmLogEvent.EVENT_TYPE, BgmLogEvent.EVENT_NAME, BgmLogEvent.buildParams(params));
            }
        }

        // Stopping first makes the new path replace any track already playing rather than overlap
        // it.
        mNativeAlivcLivePusher.stopBGM();
        mNativeAlivcLivePusher.startBGMAsync(bgmPath);
        // Returns 0 once the native calls are issued. Whether playback actually starts arrives
        // later through the BGM listener.
        return 0;
    }

    @Override
    public int startBGMAsync(final String bgmPath, final AlivcLiveBGMConfig bgmConfig) {

        logUnsupportedAPICall("startBGMAsync");
        return -1;
    }

    @Override
    public int startCamera(SurfaceView surfaceView) throws IllegalStateException {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] startCamera");
        int result = -1;
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null){
            AlivcLog.e("AlivcLivePusherBasicImpl", "Please execute init first ");
            return result;
        }

        // The camera is an overlay on screen capture, so it is refused without projection result
        // data.
        if(mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null){
            AlivcLog.e("AlivcLivePusherBasicImpl", "Not in ScreenCapture Mode");
            return result;
        }

        // Requires plain screen push to be running. A second call after the camera has started
        // fails here, because the state is no longer SCREEN_RECORD_NORMAL.
        if (!ScreenRecordState.SCREEN_RECORD_NORMAL.equals(mScreenStatus)) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "you should start push screen first");
            return result;
        }

        Surface surface = null;
        // A null SurfaceView sends a null Surface to native rather than failing.
        if (surfaceView != null) {
            surface = surfaceView.getHolder().getSurface();
        }

        result = mNativeAlivcLivePusher.startCamera(surface);
        // The state moves to SCREEN_RECORD_CAMERA_START whatever the native result was.
        mScreenStatus = ScreenRecordState.SCREEN_RECORD_CAMERA_START;
        return result;
    }
}
