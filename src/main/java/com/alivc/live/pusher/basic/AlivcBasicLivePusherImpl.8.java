package com.alivc.live.pusher.basic;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import com.alivc.live.annotations.LiveStreamAnnotations;
import com.alivc.live.biz.api.LivePusherApi;
import com.alivc.live.biz.logreport.BgmLogEvent;
import com.alivc.live.biz.logreport.PreviewLogEvent;
import com.alivc.live.biz.logreport.StopPreviewLogEvent;
import com.alivc.live.biz.logreport.PushStatsLogEvent;
import com.alivc.live.biz.logreport.CameraSwitchLogEvent;
import com.alivc.live.biz.logreport.core.LiveEventReporter;
import com.alivc.live.biz.utils.MapParser;
import com.alivc.live.biz.utils.UrlUtils;
import com.alivc.live.pusher.AlivcLiveLocalRecordConfig;
import com.alivc.live.pusher.AlivcLiveNetworkQualityProbeConfig;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.CalledByNative;
import com.alivc.live.pusher.PlayStatus;
import java.util.Map;
import org.webrtc.utils.AlivcLog;

/**
 * Basic pusher backed by a native pusher. Many API methods are not supported here; they only log
 * the call and return -1, false or nothing, so callers must check return values instead of
 * expecting an exception.
 */
@CalledByNative
class AlivcBasicLivePusherImpl implements LivePusherApi {

    private final static String TAG = "AlivcLivePusherBasicImpl";
    /**
     * Static, so every instance of this class shares one native pusher handle. Most methods treat
     * null as "init has not run" and return early after logging.
     */
    private static BasicLivePusherJNI mNativeAlivcLivePusher;
    private AlivcLivePushStats mPushStatus = AlivcLivePushStats.IDLE;
    private PlayStatus mPlayStats = PlayStatus.IDLE;
    private SurfaceView mPreviewView = null;
    private AlivcLivePushConfig mAlivcLivePushConfig = null;
    private String mPushUrl = null;

    private LiveEventReporter mLiveEventReporter = null;
    private int mDynamicAddsonCount = 0;


    /**
     * Screen-capture sub-states. NORMAL is entered when a push starts in screen-capture mode.
     * CAMERA_START means the camera is running, and CAMERA_MIX_START means the camera is also
     * composited into the stream. startCameraMix and stopCameraMix depend on this order.
     */
    protected enum ScreenRecordState {
        SCREEN_RECORD_NONE,
        SCREEN_RECORD_NORMAL,
        SCREEN_RECORD_CAMERA_START,
        SCREEN_RECORD_CAMERA_MIX_START,
    }

    private ScreenRecordState mScreenStatus = ScreenRecordState.SCREEN_RECORD_NONE;

    @Override
    public int startCameraMix(final float x, final float y, final float w, final float h) {
        AlivcLog.i(TAG, "[API-Pusher] startCameraMix: " + x + ", " + y + ", " + w + ", " + h);
        if (mNativeAlivcLivePusher != null && mAlivcLivePushConfig != null) {
            // Screen-capture mode is recognised only by the presence of the media projection
            // permission result in the config. Without it, the camera and camera-mix calls are
            // rejected.
            if (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null) {
                AlivcLog.e(TAG, "Not in ScreenCapture Mode");
                return -1;
            }
            // Mixing is accepted only from CAMERA_START, so it can't be started twice or before
            // the camera. The state moves to CAMERA_MIX_START whatever the native call returns.
            if (!mScreenStatus.equals(ScreenRecordState.SCREEN_RECORD_CAMERA_START)) {
                AlivcLog.e(TAG, "You should start camera first");
                return -1;

            }
            int ret = mNativeAlivcLivePusher.startCameraMix(x, y, w, h);
            mScreenStatus = ScreenRecordState.SCREEN_RECORD_CAMERA_MIX_START;
            return ret;
        } else {
            AlivcLog.e(TAG, "Please execute init first ");
            return -1;
        }
    }


    @Override
    public int startIntelligentDenoise() {
        AlivcLog.i(TAG, "[API-Pusher] startIntelligentDenoise");
        return setIntelligentDenoiseInternal(true);
    }

    @Override
    public int startLastMileDetect(AlivcLiveNetworkQualityProbeConfig probeConfig) {
        // Unsupported in this implementation: logged, and -1 is returned so the caller can tell.
        logUnsupportedAPICall("startLastMileDetect");
        return -1;
    }

    @Override
    public int startLocalDualAudioStream() {
        logUnsupportedAPICall("startLocalDualAudioStream");
        return -1;
    }

    @Override
    public boolean startLocalRecord(AlivcLiveLocalRecordConfig recordConfig) {
        logUnsupportedAPICall("startLocalRecord");
        return false;
    }

    @Override
    public void startPreview(Context context, FrameLayout previewLayout, boolean isAutoFocus) throws IllegalArgumentException, IllegalStateException {
        logUnsupportedAPICall("startPreview");
    }

    @Override
    public void startPreview(SurfaceView previewSurface) throws IllegalArgumentException, IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] startPreview");
        PreviewLogEvent.PreviewEventParams previewEventParams = new PreviewLogEvent.PreviewEventParams();
        previewEventParams.sync = true;
        if (mLiveEventReporter != null) {
            mLiveEventReporter.report(PreviewLogEvent.TYPE, PreviewLogEvent.NAME, PreviewLogEvent.buildParams(previewEventParams));
        }
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;

        }

        // Preview is accepted from INIT or PREVIEWED, so calling it again while previewing
        // re-targets it to a new surface. It is rejected while pushing, paused or in error.
        if (mPushStatus != AlivcLivePushStats.INIT && mPushStatus != AlivcLivePushStats.PREVIEWED) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;

        }
        // Stored before the native call, so it changes even if the preview fails. A null view
        // means a preview without a surface, which stopPush later uses to decide whether to tear
        // the preview down.
        mPreviewView = previewSurface;
        if (previewSurface == null) {
            int ret = mNativeAlivcLivePusher.startPreview(null, true);
            if (ret == 0) {
                mPushStatus = AlivcLivePushStats.PREVIEWED;
            } else {
                AlivcLog.e(TAG, "start preview error");
            }
        } else {
            int ret = mNativeAlivcLivePusher.startPreview(previewSurface.getHolder().getSurface(), true);
            if (ret == 0) {
                // The surface callback is registered only after the native preview succeeds, so a
                // failed start leaves no callback attached.
                previewSurface.getHolder().addCallback(mPreviewCallback);
                mPushStatus = AlivcLivePushStats.PREVIEWED;
            } else {
                AlivcLog.e(TAG, "start preview error");
            }

        }
    }

    @Override
    public void startPreviewAsync(SurfaceView previewSurface) throws IllegalArgumentException, IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] startPreviewAsync");
        PreviewLogEvent.PreviewEventParams previewEventParams = new PreviewLogEvent.PreviewEventParams();
        previewEventParams.sync = false;
        if (mLiveEventReporter != null) {
            mLiveEventReporter.report(PreviewLogEvent.TYPE, PreviewLogEvent.NAME, PreviewLogEvent.buildParams(previewEventParams));
        }
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }
        if (mPushStatus != AlivcLivePushStats.INIT && mPushStatus != AlivcLivePushStats.PREVIEWED) {

            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;

        }
        // The state is PREVIEWING while the native call runs. Only a zero return moves it to
        // PREVIEWED; any other return leaves it PREVIEWING and logs the error below.
        mPushStatus = AlivcLivePushStats.PREVIEWING;
        mPreviewView = previewSurface;
        if (previewSurface == null) {
            if (mNativeAlivcLivePusher.startPreview(null, false) == 0) {
                mPushStatus = AlivcLivePushStats.PREVIEWED;
                return;
            }
        } else {
            if (mNativeAlivcLivePusher.startPreview(previewSurface.getHolder().getSurface(), false) == 0) {
                previewSurface.getHolder().addCallback(mPreviewCallback);
                mPushStatus = AlivcLivePushStats.PREVIEWED;
                return;
            }
        }

        AlivcLog.e(TAG, "start preview async error");
    }

    @Override
    public void startPush(String pushUrl) throws IllegalArgumentException, IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] startPush: " + pushUrl);
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {

            AlivcLog.e(TAG, "Illegal State, you should init first");

            return;

        }
        // The URL is trimmed before validation so that surrounding whitespace does not make a
        // valid URL fail the supported-protocol check.
        pushUrl = UrlUtils.trimString(pushUrl);
        if (!UrlUtils.isSupportedStreamUrl(pushUrl)) {
            AlivcLog.e(TAG, "Illegal argument, push url error!");
            return;

        }
        // An audio-only or video-only config can't be pushed over the RTS prefix; such URLs are
        // rejected before any state or native work.
        if (mAlivcLivePushConfig.isAudioOnly() || mAlivcLivePushConfig.isVideoOnly()) {
            if (pushUrl.startsWith(LiveStreamAnnotations.AlivcLiveStreamRts.getPrefix())) {
                AlivcLog.e(TAG, "RTC protocol don't support audio/video only stream");
                return;
            }
        }
        // A push may start from INIT, PREVIEWED or PUSHED. From PUSHED it re-pushes to the given
        // URL without changing the state.
        if (mPushStatus != AlivcLivePushStats.PREVIEWED && mPushStatus != AlivcLivePushStats.INIT && mPushStatus != AlivcLivePushStats.PUSHED) {

            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);

            return;
        }


        // Pushing straight from INIT first starts a preview with no surface, so the native
        // rendering resources exist. mPreviewView is cleared so that stopPush also stops this
        // hidden preview.
        if (mPushStatus.equals(AlivcLivePushStats.INIT)) {
            mPreviewView = null;
            int ret = mNativeAlivcLivePusher.startPreview(null, true);
            if (ret != 0) {
                AlivcLog.e(TAG, "start push error : create gl resource failed");
                return;
            }
        }

        mPushUrl = pushUrl;
        // URLs with an auth_key parameter trigger a network time fetch before the native push
        // starts.
        if (pushUrl.contains("auth_key=")) {
            getNetworkTime();
        }
        // Each push attempt gets a fresh reporting session id before the native call, so its
        // events are grouped apart from earlier pushes.
        mLiveEventReporter.renewSessionId();
        int ret = mNativeAlivcLivePusher.startPush(pushUrl, true);
        if (ret == 0) {
            // State and screen-record state change only on the first successful push. A repeat
            // push from PUSHED still reports, re-adds the images and restarts the scheduled
            // executor.
            if (mPushStatus != AlivcLivePushStats.PUSHED) {
                mPushStatus = AlivcLivePushStats.PUSHED;
                if (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() != null) {
                    mScreenStatus = ScreenRecordState.SCREEN_RECORD_NORMAL;
                }
            }
            reportStartPushEvent(false, true);
            // Unset images are passed to native as empty strings, never null.
            String pauseImage = mAlivcLivePushConfig.getPausePushImage() == null ? "" : mAlivcLivePushConfig.getPausePushImage();
            String loadingImage = mAlivcLivePushConfig.getNetworkPoorPushImage() == null ? "" : mAlivcLivePushConfig.getNetworkPoorPushImage();
            mNativeAlivcLivePusher.addPushImage(pauseImage, loadingImage);
            startScheduleExecutor();
        } else {
            AlivcLog.e(TAG, "start push error");
        }

    }


    @Override
    public void startPushAsync(final String pushURL) throws IllegalArgumentException, IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] startPushAsync: " + pushURL);
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }

        // The trimmed copy is used from here on; the original argument is kept only for the log
        // line above.
        String pushUrl = UrlUtils.trimString(pushURL);
        if (!UrlUtils.isSupportedStreamUrl(pushUrl)) {
            AlivcLog.e(TAG, "Illegal argument, push url error!");
            return;
        }

        if (mPushStatus != AlivcLivePushStats.PREVIEWED && mPushStatus != AlivcLivePushStats.INIT && mPushStatus != AlivcLivePushStats.PUSHED) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        if (mAlivcLivePushConfig.isAudioOnly() || mAlivcLivePushConfig.isVideoOnly()) {
            if (pushUrl.startsWith(LiveStreamAnnotations.AlivcLiveStreamRts.getPrefix())) {
                AlivcLog.e(TAG, "RTC protocol don't support audio/video only stream");
                return;
            }
        }

        // Same as the synchronous path: from INIT, a surfaceless preview is created first so that
        // pushing has rendering resources.
        if (mPushStatus.equals(AlivcLivePushStats.INIT)) {
            mPreviewView = null;
            int ret = mNativeAlivcLivePusher.startPreview(null, true);
            if (ret != 0) {
                AlivcLog.e(TAG, "start push error : create gl resource failed");
                return;
            }
        }

        mPushUrl = pushUrl;
        if (pushUrl.contains("auth_key=")) {
            getNetworkTime();
        }
        mLiveEventReporter.renewSessionId();
        int ret = mNativeAlivcLivePusher.startPush(pushUrl, false);
        if (ret == 0) {
            if (mPushStatus != AlivcLivePushStats.PUSHED) {
                mPushStatus = AlivcLivePushStats.PUSHED;
                if (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() != null) {
                    mScreenStatus = ScreenRecordState.SCREEN_RECORD_NORMAL;
                }
            }
            reportStartPushEvent(false, false);
            String pauseImage = mAlivcLivePushConfig.getPausePushImage() == null ? "" : mAlivcLivePushConfig.getPausePushImage();
            String loadingImage = mAlivcLivePushConfig.getNetworkPoorPushImage() == null ? "" : mAlivcLivePushConfig.getNetworkPoorPushImage();
            mNativeAlivcLivePusher.addPushImage(pauseImage, loadingImage);
            startScheduleExecutor();
        } else {
            AlivcLog.e(TAG, "start push async error");
        }
    }

    @Override
    public int startScreenShare() {
        logUnsupportedAPICall("startScreenShare");
        return -1;
    }

    @Override
    public int stopAllAudioEffects() {
        logUnsupportedAPICall("stopAllAudioEffects");
        return -1;
    }

    @Override
    public int stopAudioCapture() {
        logUnsupportedAPICall("stopAudioCapture");
        return -1;
    }

    @Override
    public int stopAudioEffect(int effectId) {
        logUnsupportedAPICall("stopAudioEffect");
        return -1;
    }

    @Override
    public void stopBGMAsync() throws IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] stopBGMAsync");
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;

        }

        // Stopping BGM requires a non-IDLE play state. mPlayStats itself is not changed here.
        if (mPlayStats == PlayStatus.IDLE) {
            AlivcLog.e(TAG, "status error current state is " + PlayStatus.values()[mPlayStats.ordinal()]);
            return;

        }
        mNativeAlivcLivePusher.stopBGM();
        // The reported volumes are read after the native stop, so they reflect the values at the
        // moment of stopping.
        BgmLogEvent.BgmEventParams bgmEventParams = new BgmLogEvent.BgmEventParams();
        bgmEventParams.isPlaying = false;
        bgmEventParams.bgmVolume = getBGMVolume();
        bgmEventParams.captureVolume = getCaptureVolume();
        if (mLiveEventReporter != null) {
            mLiveEventReporter.report(BgmLogEvent.TYPE, BgmLogEvent.NAME, BgmLogEvent.buildParams(bgmEventParams));
        }
    }

    @Override
    public void stopCamera() {

        AlivcLog.i(TAG, "[API-Pusher] stopCamera");
        if (mNativeAlivcLivePusher != null && mAlivcLivePushConfig != null) {
            if (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null) {
                AlivcLog.e(TAG, "Not in ScreenCapture Mode");
                return;
            }
            mNativeAlivcLivePusher.stopCamera();
            // Stopping the camera goes back to NORMAL even from CAMERA_MIX_START, so a later
            // startCameraMix is rejected until the camera is started again.
            mScreenStatus = ScreenRecordState.SCREEN_RECORD_NORMAL;
        } else {
            AlivcLog.e(TAG, "Please execute init first ");
        }

    }

    @Override
    public void stopCameraMix() {
        AlivcLog.i(TAG, "[API-Pusher] stopCameraMix");
        if (mNativeAlivcLivePusher != null && mAlivcLivePushConfig != null) {
            if (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null) {
                AlivcLog.e(TAG, "Not in ScreenCapture Mode");
                return;
            }

            mNativeAlivcLivePusher.stopCameraMix();
            // Stopping the mix keeps the camera running and returns to CAMERA_START, so
            // startCameraMix can be called again.
            mScreenStatus = ScreenRecordState.SCREEN_RECORD_CAMERA_START;
        } else {
            AlivcLog.e(TAG, "Please execute init first ");
        }
    }

    @Override
    public int stopIntelligentDenoise() {
        AlivcLog.i(TAG, "[API-Pusher] stopIntelligentDenoise");
        return setIntelligentDenoiseInternal(false);
    }

    @Override
    public int stopLastMileDetect() {
        logUnsupportedAPICall("stopLastMileDetect");
        return -1;
    }

    @Override
    public int stopLocalDualAudioStream() {
        logUnsupportedAPICall("stopLocalDualAudioStream");
        return -1;
    }

    @Override
    public void stopLocalRecord() {
        logUnsupportedAPICall("stopLocalRecord");
    }

    @Override
    public void stopPreview() throws IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] stopPreview");
        // The stop-preview event is reported before any checks, so it is logged even when the call
        // is rejected.
        if (mLiveEventReporter != null) {
            mLiveEventReporter.report(StopPreviewLogEvent.TYPE, StopPreviewLogEvent.NAME, StopPreviewLogEvent.buildParams(null));
        }

        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;

        }
        // The counter is reset before the state check, so it is cleared even when stopping is
        // refused.
        mDynamicAddsonCount = 0;

        // A preview can't be stopped while pushing, paused or in error; stopPush must come first.
        if (mPushStatus != AlivcLivePushStats.INIT && mPushStatus != AlivcLivePushStats.PREVIEWED) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;

        }

        int ret = mNativeAlivcLivePusher.stopPreview();
        if (ret == 0) {
            mPushStatus = AlivcLivePushStats.INIT;
        } else {
            AlivcLog.e(TAG, "stop preview error");
        }
    }

    @Override
    public void stopPush() throws IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] stopPush");
        PushStatsLogEvent.PushStatsEventParams pushStatsEventParams = new PushStatsLogEvent.PushStatsEventParams();
        // Stats are collected and reported before the init and state checks, so a rejected stop
        // still reports them when the performance map is available.
        Map<String, String> performanceMap = getPerformanceMap();
        if (performanceMap != null) {
            pushStatsEventParams.totalSizeOfUploadedPackets = MapParser.getLongValue(performanceMap, "mTotalSizeOfUploadedPackets");
            pushStatsEventParams.totalTimeOfPublishing = MapParser.getLongValue(performanceMap, "mTotalTimeOfPublishing");
            if (mLiveEventReporter != null) {
                mLiveEventReporter.report(PushStatsLogEvent.TYPE, PushStatsLogEvent.NAME, PushStatsLogEvent.buildParams(pushStatsEventParams));
            }
        }
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;

        }


        // PAUSED and ERROR are accepted so that a paused or failed push can still be stopped. INIT
        // is refused because nothing is running.
        if (mPushStatus != AlivcLivePushStats.PREVIEWED && mPushStatus != AlivcLivePushStats.PUSHED && mPushStatus != AlivcLivePushStats.PAUSED && mPushStatus != AlivcLivePushStats.ERROR) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        int ret = mNativeAlivcLivePusher.stopPush();
        if (ret == 0) {
            // On success the pusher falls back to PREVIEWED, or to INIT when the preview had no
            // view of its own.
            mPushStatus = AlivcLivePushStats.PREVIEWED;
            // Without a preview view the preview was only started for pushing, so release it as well
            if (mPreviewView == null) {
                mNativeAlivcLivePusher.stopPreview();
                mPushStatus = AlivcLivePushStats.INIT;
            }
            // The scheduled executor started by startPush is stopped only when the native stop
            // succeeds.
            stopScheduleExecutor();
        } else {
            AlivcLog.e(TAG, "stop push error");
        }
    }

    @Override
    public int stopScreenShare() {
        logUnsupportedAPICall("stopScreenShare");
        return -1;
    }

    @Override
    public void switchCamera() throws IllegalStateException {

        AlivcLog.i(TAG, "[API-Pusher] switchCamera");
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }

        // Switching the camera needs an active preview or push; PAUSED and ERROR are refused.
        if (mPushStatus != AlivcLivePushStats.PREVIEWED && mPushStatus != AlivcLivePushStats.PUSHED) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }
        mNativeAlivcLivePusher.switchCamera();
        // The config holds the camera as an integer id, so it is compared with the front camera's
        // id. It is toggled only after the native switch, so the config tracks the camera in use.
        if (mAlivcLivePushConfig.getCameraType() == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId()) {
            mAlivcLivePushConfig.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK);
        } else {
            mAlivcLivePushConfig.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT);
        }
        CameraSwitchLogEvent.CameraSwitchEventParams cameraSwitchEventParams = new CameraSwitchLogEvent.CameraSwitchEventParams();
        // Derived from the config just toggled: if the front camera was active before the switch,
        // this reports false.
        cameraSwitchEventParams.isFront = mAlivcLivePushConfig.getCameraType() == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId();
        if (mLiveEventReporter != null) {
            mLiveEventReporter.report(CameraSwitchLogEvent.TYPE, CameraSwitchLogEvent.NAME, CameraSwitchLogEvent.buildParams(cameraSwitchEventParams));
        }
    }

    @Override
    public int unloadAudioEffect(int effectId) {
        logUnsupportedAPICall("unloadAudioEffect");
        return -1;
    }

    @Override
    public void updatePreview(Context context, FrameLayout frameLayout, boolean metrics) {
        logUnsupportedAPICall("updatePreview");
    }

}
