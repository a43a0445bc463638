package com.alivc.live.pusher.basic;

import android.content.Context;
import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;
import com.alivc.live.annotations.LiveStreamAnnotations;
import com.alivc.live.biz.api.LivePusherApi;
import com.alivc.live.biz.logreport.PauseEventReport;
import com.alivc.live.biz.logreport.StartPushEventReport;
import com.alivc.live.biz.logreport.core.LiveEventReporter;
import com.alivc.live.biz.utils.MapParser;
import com.alivc.live.biz.utils.UrlUtils;
import com.alivc.live.player.annotations.AlivcLivePlayVideoStreamType;
import com.alivc.live.pusher.AlivcEncodeType;
import com.alivc.live.pusher.AlivcLiveAudioEffectConfig;
import com.alivc.live.pusher.AlivcLivePushAudioFrame;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePushVideoConfig;
import com.alivc.live.pusher.AlivcLivePusherRawDataSample;
import com.alivc.live.pusher.CalledByNative;
import com.alivc.live.pusher.PlayStatus;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;
import org.webrtc.utils.AlivcLog;

/**
 * 直播推流器类的Basic版本实现。
 */
@CalledByNative
class AlivcBasicLivePusherImpl implements LivePusherApi {

    /**
     * 调用JNI之前需要获取的锁
     */
    private final ReentrantLock mCallMethodLock = new ReentrantLock(true);

    private final static String TAG = "AlivcLivePusherBasicImpl";

    /**
     * native 层的basic推流器对象
     */
    private static BasicLivePusherJNI mNativeAlivcLivePusher;
    /**
     * 当前动态添加的addons数量
     */
    private int mDynamicAddsonCount = 0;
    /**
     * 标识是否已经完成初始化
     */
    private volatile boolean isInitialized = false;
    /**
     * 记录屏幕录制的状态
     */
    protected enum ScreenRecordState {
        SCREEN_RECORD_NONE, SCREEN_RECORD_NORMAL, SCREEN_RECORD_CAMERA_START, SCREEN_RECORD_CAMERA_MIX_START
    }
    
    private ScreenRecordState mScreenStatus = ScreenRecordState.SCREEN_RECORD_NONE;


    /**
     * 推流状态
     */
    private AlivcLivePushStats mPushStatus = AlivcLivePushStats.IDLE;
    /**
     * 背景音乐播放状态
     */
    private PlayStatus mPlayStats = PlayStatus.IDLE;
    
    /**
     * 当前的推流地址
     */
    private String mPushUrl = null;

    /**
     * 预览View的引用
     */
    private SurfaceView mPreviewView = null;
    /**
     * 推流配置类对象的引用
     */
    private AlivcLivePushConfig mAlivcLivePushConfig = null;
    /**
     * 是否处于重连状态
     */
    private boolean isReconnect = false;

    /**
     * 事件上报
     */
    private LiveEventReporter mLiveEventReporter = null;


    /**
     * 获取当前编码使用的Codec
     *
     * @return 当前推流采用的Codec类型
     */
    @Override
    public AlivcEncodeType getVideoCodecType() {
        if (mAlivcLivePushConfig != null) {
            return mAlivcLivePushConfig.getVideoEncodeType();
        }
        return null;
    }

    @Override
    public AlivcLivePushVideoConfig getVideoConfig() {
        logUnsupportedAPICall("getVideoConfig");
        return null;
    }


    @Override
    public void init(Context mContext, AlivcLivePushConfig livePushConfig) throws IllegalArgumentException, IllegalStateException {

        AlivcLog.i(TAG, "[API-Pusher] init");

        // Fast path without taking the lock; isInitialized is volatile, so a finished init by
        // another thread is seen here and repeat calls return without blocking.
        if (isInitialized) {
            AlivcLog.w(TAG, "already initialized!");
            return;
        }

        mCallMethodLock.lock();

        try {
            // Checked again under the lock: two threads can both pass the unlocked check, and only
            // the first to acquire the lock may run doInit. The lock is fair, so waiting callers
            // get it in arrival order.
            if (isInitialized) {
                return;
            }

            // isInitialized is set only after doInit returns normally. If doInit throws, the flag
            // stays false, the finally still releases the lock, and a later init call retries from
            // scratch.
            doInit(mContext, livePushConfig);
            isInitialized = true;
            AlivcLog.i(TAG, "init: [end]");

        } finally {
            mCallMethodLock.unlock();
        }
    }
    
    public boolean inputMixAudioData(int streamId, byte[] data, int length, long timestamp) {
        // Returns false when the native pusher does not exist yet, so callers cannot tell "not
        // initialized" apart from a native-side rejection.
        return mNativeAlivcLivePusher == null ? false : mNativeAlivcLivePusher.inputMixAudioData(streamId, data, length, timestamp);
    }
    
    public boolean inputMixAudioPtr(int streamId, long pcmPtr, int length, long timestamp) {
        return mNativeAlivcLivePusher == null ? false : mNativeAlivcLivePusher.inputMixAudioPtr(streamId, pcmPtr, length, timestamp);
    }
    
    public void inputMixTexture(int streamId, int textureId, int width, int height, long extra, int rotation) {
        if (mNativeAlivcLivePusher != null) {
            mNativeAlivcLivePusher.inputMixTexture(streamId, textureId, width, height, extra, rotation);
        }
    }
    
    public void inputMixVideoData(int streamId, byte[] data, int size, int width, int height, int rotation, long format, int extra) {
        if (mNativeAlivcLivePusher != null) {
            mNativeAlivcLivePusher.inputMixVideoData(streamId, data, size, width, height, rotation, format, extra);
        }
    }
    
    public void inputMixVideoPtr(int streamId, long videoPtr, int size, int width, int height, int rotation, long format, int extra) {
        if (mNativeAlivcLivePusher != null) {
            mNativeAlivcLivePusher.inputMixVideoPtr(streamId, videoPtr, size, width, height, rotation, format, extra);
        }
    }
    
    @Override
    public void inputStreamAudioData(byte[] data, int size, int sampleRate, int channels, long timestamp) {
        if (mNativeAlivcLivePusher != null) {
            mNativeAlivcLivePusher.inputStreamAudioData(data, size, sampleRate, channels, timestamp);
        }
    }

    @Override
    public void inputStreamAudioPtr(long audioPtr, int size, int sampleRate, int channels, long timestamp) {
        if (mNativeAlivcLivePusher != null) {
            mNativeAlivcLivePusher.inputStreamAudioPtr(audioPtr, size, sampleRate, channels, timestamp);
        }
    }
    
    public void inputStreamTexture(int textureId,int width, int height,int rotation, long extra,
                                   int extraData1, long extraData2) {
        if (mNativeAlivcLivePusher != null) {
            mNativeAlivcLivePusher.inputStreamTexture(textureId, width, height,rotation, extra, extraData1, extraData2);
        }
    }

    @Override
    public void inputStreamVideoData(byte[] data, int size, int width, int height, int rotation, long timestamp, int extra) {
        if (mNativeAlivcLivePusher != null) {
            mNativeAlivcLivePusher.inputStreamVideoData(data, size, width, height, rotation, timestamp, extra);
        }
    }

    @Override
    public void inputStreamVideoPtr(long videoPtr, int size, int width, int height, int rotation, long timestamp, int extra) {
        if (mNativeAlivcLivePusher != null) {
            mNativeAlivcLivePusher.inputStreamVideoPtr(videoPtr, size, width, height, rotation, timestamp, extra);
        }
    }
    
    @Override
    public boolean isCameraSupportAutoFocus() {
        boolean result = false;
        AlivcLog.i(TAG, "[API-Pusher] isCameraSupportAutoFocus");
        // Camera capability queries need a running camera, so they answer only in PREVIEWED or
        // PUSHED. Every other case logs and returns false rather than throwing.
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
        } else if (mPushStatus != AlivcLivePushStats.PREVIEWED && mPushStatus != AlivcLivePushStats.PUSHED) {
            // values()[ordinal()] resolves to the same constant as mPushStatus itself, so this
            // simply logs the current state.
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
        } else {
            result = mNativeAlivcLivePusher.isCameraSupportAutoFocus();
        }
        return result;
    }

    @Override
    public boolean isCameraSupportFlash() {
        boolean result = false;
        AlivcLog.i(TAG, "[API-Pusher] isCameraSupportFlash");
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
        } else if (mPushStatus != AlivcLivePushStats.PREVIEWED && mPushStatus != AlivcLivePushStats.PUSHED) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
        } else {
            result = mNativeAlivcLivePusher.isCameraSupportFlash();
        }
        return result;
    }

    @Override
    public boolean isNetworkPushing() throws IllegalStateException {
        // isNetworkPushing and isPushing never throw here despite the declared
        // IllegalStateException; a missing native pusher just yields false.
        return mNativeAlivcLivePusher != null && mNativeAlivcLivePusher.isNetworkPushing();
    }

    @Override
    public boolean isPushing() throws IllegalStateException {
        return mNativeAlivcLivePusher != null && mNativeAlivcLivePusher.isPushing();
    }

    @Override
    public boolean isSpeakerphoneOn() {
        logUnsupportedAPICall("isSpeakerphoneOn");
        return false;
    }

    public int mixStreamChangePosition(int stream_id, float x, float y, float width, float height) {
        // -1 is the result when the native pusher is absent; otherwise the native return code is
        // passed through unchanged.
        return mNativeAlivcLivePusher == null ? -1 : mNativeAlivcLivePusher.mixStreamChangePosition(stream_id, x, y, width, height);
    }
    
    public void mixStreamMirror(int streamId, boolean isMirror) {
        if (mNativeAlivcLivePusher != null) {
            mNativeAlivcLivePusher.setMixStreamMirror(streamId, isMirror);
        }
    }
    
    public int mixStreamRequireMain(int streamId, boolean isMain) {
        return mNativeAlivcLivePusher == null ? -1 : mNativeAlivcLivePusher.mixStreamRequireMain(streamId, isMain);
    }

    @Override
    public int muteLocalCamera(boolean isApplyToPublish) {
        logUnsupportedAPICall("muteLocalCamera");
        return -1;
    }

    @Override
    public void pause() throws IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] pause");
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }
        // An external main stream has no internal capture to pause, so this returns silently with
        // no state change and no event.
        if(mAlivcLivePushConfig.isExternMainStream()){
            return;
        }
        // PAUSED is accepted, so a repeated pause goes through and reports another pause event
        // with a fresh pauseTime.
        if (mPushStatus != AlivcLivePushStats.PUSHED && mPushStatus != AlivcLivePushStats.PAUSED && mPushStatus!=AlivcLivePushStats.PREVIEWED) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        // The status is set to PAUSED before the native call, so state-checked methods already see
        // PAUSED while it runs. pauseTime is stamped after the native pause here, but before it in
        // pauseScreenCapture.
        mPushStatus = AlivcLivePushStats.PAUSED;
        mNativeAlivcLivePusher.pause();

        PauseEventReport.pauseTime = System.currentTimeMillis();
        PauseEventReport.PauseEventArgs pauseEventArgs = new PauseEventReport.PauseEventArgs();
        // The pause event is reported only when the native statistics map exists and a reporter is
        // set. Otherwise the pause still happens, but nothing is reported.
        Map<String, String> statisticsMap = getPerformanceMap();
        if(statisticsMap != null){
            pauseEventArgs.isScreenCapture = false;
            pauseEventArgs.uploadedBytes = MapParser.getLongValue(statisticsMap,"mTotalSizeOfUploadedPackets");
            pauseEventArgs.publishDuration = MapParser.getLongValue(statisticsMap,"mTotalTimeOfPublishing");
            if(mLiveEventReporter != null){
                mLiveEventReporter.report(PauseEventReport.EVENT_TYPE, PauseEventReport.EVENT_ID, PauseEventReport.buildArgs(pauseEventArgs));
            }
        }
    }

    @Override
    public int pauseAllAudioEffects() {
        logUnsupportedAPICall("pauseAllAudioEffects");
        return -1;
    }

    @Override
    public int pauseAudioEffect(int effectId) {
        logUnsupportedAPICall("pauseAudioEffect");
        return -1;
    }

    @Override
    public void pauseBGM() throws IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] pauseBGM");
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }

        // Only a started BGM can be paused. mPlayStats is not changed here, so it keeps reading
        // STARTED after the call.
        if (mPlayStats != PlayStatus.STARTED) {
            AlivcLog.e(TAG, "status error current state is " + PlayStatus.values()[mPlayStats.ordinal()]);
            return;
        }

        mNativeAlivcLivePusher.pauseBGM();
    }

    @Override
    public void pauseScreenCapture() throws IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] pauseScreenCapture");
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }
        if (mPushStatus != AlivcLivePushStats.PUSHED && mPushStatus != AlivcLivePushStats.PAUSED && mPushStatus != AlivcLivePushStats.PREVIEWED) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }
        mPushStatus = AlivcLivePushStats.PAUSED;
        
        // The timestamp is taken before the native pause so that it marks the moment the pause was
        // requested.
        PauseEventReport.pauseTime = System.currentTimeMillis();
        mNativeAlivcLivePusher.pauseScreenCapture();

        PauseEventReport.PauseEventArgs pauseEventArgs = new PauseEventReport.PauseEventArgs();
        Map<String, String> statisticsMap = getPerformanceMap();
        if(statisticsMap != null){
            pauseEventArgs.isScreenCapture = true;
            pauseEventArgs.uploadedBytes = MapParser.getLongValue(statisticsMap,"mTotalSizeOfUploadedPackets");
            pauseEventArgs.publishDuration = MapParser.getLongValue(statisticsMap,"mTotalTimeOfPublishing");
            if(mLiveEventReporter != null){
                mLiveEventReporter.report(PauseEventReport.EVENT_TYPE, PauseEventReport.EVENT_ID, PauseEventReport.buildArgs(pauseEventArgs));
            }
        }
        
    }

    @Override
    public int playAudioEffect(int effectId, String path, AlivcLiveAudioEffectConfig config) {
        logUnsupportedAPICall("playAudioEffect");
        return -1;
    }

    @Override
    public int preloadAudioEffect(int effectId, String path) {
        logUnsupportedAPICall("preloadAudioEffect");
        return -1;
    }

    @Override
    public int pushExternalAudioStream(int trackId, AlivcLivePushAudioFrame audioFrame) {
        logUnsupportedAPICall("pushExternalAudioStream");
        return -1;
    }

    @Override
    public int pushExternalVideoFrame(AlivcLivePusherRawDataSample externalVideoFrame, AlivcLivePlayVideoStreamType streamType) {
        // Unlike the other unsupported calls, this one returns -1 without logging.
        return -1;
    }

    
    @Override
    public void reconnectPushAsync(String pushUrl) throws IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] reconnectPushAsync");
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }

        // The URL is trimmed before validation. An unsupported URL returns silently without a log
        // and leaves mPushUrl unchanged.
        pushUrl = UrlUtils.trimString(pushUrl);
        if (!UrlUtils.isSupportedStreamUrl(pushUrl)) {
            return;
        }

        // Reconnect is allowed only after pushing has started: PUSHED, PAUSED, or ERROR. A pusher
        // that is only previewing cannot reconnect.
        if (mPushStatus != AlivcLivePushStats.PUSHED
                && mPushStatus != AlivcLivePushStats.PAUSED
                && mPushStatus != AlivcLivePushStats.ERROR) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }
        
        // If the network link is still pushing there is nothing to reconnect, so the call is a
        // no-op.
        if(isNetworkPushing()){
            return;
        }

        // The new URL is stored before the native reconnect, so it is kept even when reconnect
        // fails and later restartPush checks run against it.
        mPushUrl = pushUrl;

        getNetworkTime();
        // 0 means success; any other value is only logged, and the status stays as it was.
        int ret = mNativeAlivcLivePusher.reconnect(pushUrl, false);
        if (ret == 0) {
            isReconnect = false;
            if (mHandler != null) {
                // Message 18 is removed from the handler on success, so a previously queued
                // handling of that message does not run after the reconnect.
                mHandler.removeMessages(18);
            }
            mPushStatus = AlivcLivePushStats.PUSHED;
            // Screen projection data in the config means this push captures the screen, so the
            // screen state returns to normal recording.
            if (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() != null) {
                mScreenStatus = ScreenRecordState.SCREEN_RECORD_NORMAL;
            }

            StartPushEventReport.StartPushEventArgs startPushEventArgs = new StartPushEventReport.StartPushEventArgs();
            Map<String, String> statisticsMap = getPerformanceMap();

            if(statisticsMap != null){
                startPushEventArgs.videoDuration = MapParser.getLongValue(statisticsMap, "mVideoDurationFromCaptureToUpload");
                startPushEventArgs.audioDuration = MapParser.getLongValue(statisticsMap, "mAudioDurationFromCaptureToUpload");
                if(mLiveEventReporter != null){
                    mLiveEventReporter.report(StartPushEventReport.EVENT_TYPE, StartPushEventReport.EVENT_ID, StartPushEventReport.buildArgs(startPushEventArgs));
                }
            }

        } else {
            AlivcLog.e(TAG, "reconnect push async error");
        }
    }

    @Override
    public void refreshPushURLToken(String newURL) {
        AlivcLog.i(TAG, "[API-Pusher] refreshPushURLToken: " + newURL);
    }

    @Override
    public void removeDynamicsAddons(int position) {
        AlivcLog.i(TAG, "[API-Pusher] removeDynamicsAddons: " + position);
        // The counter is decremented only when the native pusher exists. It is not clamped, so
        // removing more addons than were added drives it negative.
        if (mNativeAlivcLivePusher != null) {
            mDynamicAddsonCount--;
            mNativeAlivcLivePusher.removeDynamicsAddons(position);
        }
    }

    @Override
    public int removeExternalAudioStream(int trackId) {
        logUnsupportedAPICall("removeExternalAudioStream");
        return -1;
    }
    
    public void removeMixAudio(int streamId) {
        if (mNativeAlivcLivePusher != null) {
            mNativeAlivcLivePusher.removeMixAudio(streamId);
        }
    }
    
    public void removeMixVideo(int streamId) {
        if (mNativeAlivcLivePusher != null) {
            mNativeAlivcLivePusher.removeMixVideo(streamId);
        }
    }

    @Override
    public void restartPush() throws IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] restartPush");
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }
        // A video push needs either a preview surface or screen projection data. Audio-only is the
        // one case where both may be missing.
        if (mPreviewView == null && mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null && !mAlivcLivePushConfig.isAudioOnly()) {
            AlivcLog.e(TAG, "illegal argument");
            return;
        }


        // Audio-only and video-only streams are refused on the RTS protocol prefix, and this is
        // checked against the last stored URL. An empty URL skips the check.
        if (mAlivcLivePushConfig.isAudioOnly() || mAlivcLivePushConfig.isVideoOnly()) {
            if (!TextUtils.isEmpty(mPushUrl)) {
                if (mPushUrl.startsWith(LiveStreamAnnotations.AlivcLiveStreamRts.getProtocolPrefix())) {
                    AlivcLog.e(TAG, "RTC protocol don't support audio/video only stream");
                    return;
                }
            }
        }

        // Restart is allowed only from PUSHED or ERROR, not from PAUSED or preview, unlike
        // reconnect.
        if (mPushStatus != AlivcLivePushStats.PUSHED && mPushStatus != AlivcLivePushStats.ERROR) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }
        // Native restart drops dynamic addons, so the count is reset. The scheduled task is
        // stopped before the restart and started again only on success, so a failed restart leaves
        // it stopped.
        mDynamicAddsonCount = 0;
        stopScheduleExecutor();
        Surface surface = null;
        if (mPreviewView != null) {
            surface = mPreviewView.getHolder().getSurface();
        }

        // surface may be null for screen or audio-only pushes. The true flag and 1000 are passed
        // through to native unchanged.
        int err = mNativeAlivcLivePusher.restartPush(surface, true, 1000);
        if (err == 0) {
            mPushStatus = AlivcLivePushStats.PUSHED;

            if (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() != null) {
                mScreenStatus = ScreenRecordState.SCREEN_RECORD_NORMAL;
            }

            // Null image paths are passed as empty strings, since native addPushImage receives
            // plain strings. The images are re-registered after every successful restart.
            String pauseImage = mAlivcLivePushConfig.getPausePushImage() == null ? "" : mAlivcLivePushConfig.getPausePushImage();
            String netImage = mAlivcLivePushConfig.getNetworkPoorPushImage() == null ? "" : mAlivcLivePushConfig.getNetworkPoorPushImage();
            mNativeAlivcLivePusher.addPushImage(pauseImage, netImage);
            reportStartPushEvent(true, true);
            startScheduleExecutor();

        } else {
            AlivcLog.e(TAG, "restart push error");
        }
    }
}
