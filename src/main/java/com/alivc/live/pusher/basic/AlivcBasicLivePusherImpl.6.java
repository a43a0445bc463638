package com.alivc.live.pusher.basic;

import android.text.TextUtils;
import android.view.Surface;
import android.view.SurfaceView;

import com.alivc.component.custom.AlivcLivePushCustomAudioFilter;
import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.annotations.AlivcLiveAudioEffectBeautifyMode;
import com.alivc.live.annotations.AlivcLiveAudioEffectEqualizationBandFrequency;
import com.alivc.live.annotations.AlivcLiveAudioEffectReverbParamType;
import com.alivc.live.annotations.AlivcLiveAudioProfileQualityMode;
import com.alivc.live.annotations.AlivcLiveChannelProfile;
import com.alivc.live.annotations.LiveStreamAnnotations;
import com.alivc.live.biz.api.LivePusherApi;
import com.alivc.live.biz.logreport.BgmLoopReport;
import com.alivc.live.biz.logreport.EarsBackReport;
import com.alivc.live.biz.logreport.PauseEventReport;
import com.alivc.live.biz.logreport.ResumeReport;
import com.alivc.live.biz.logreport.core.LiveEventReporter;
import com.alivc.live.biz.utils.MapParser;
import com.alivc.live.pusher.AlivcLivePushAudioEffectReverbMode;
import com.alivc.live.pusher.AlivcLivePushAudioEffectVoiceChangeMode;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.CalledByNative;
import com.alivc.live.pusher.PlayStatus;
import java.util.Map;
import org.webrtc.utils.AlivcLog;

@CalledByNative
class AlivcBasicLivePusherImpl implements LivePusherApi {

    /**
     * The static native handle is shared across all instances of this class, so a null check here
     * reflects global init state.
     */
    private static BasicLivePusherJNI mNativeAlivcLivePusher;

    /**
     * The push state machine gates most calls below. Illegal transitions are logged and ignored
     * rather than thrown.
     */
    private AlivcLivePushStats mPushStatus = AlivcLivePushStats.IDLE;
    private PlayStatus mPlayStats = PlayStatus.IDLE;

    // Preview
    private SurfaceView mPreviewView = null;

    /**
     * Volumes are kept on the caller's scale and divided by 10 before reaching native.
     */
    private int mBGMVolume = 50;
    private int mCaptureVolume = 50;

    private String mPushUrl = null;

    private AlivcLivePushConfig mAlivcLivePushConfig = null;

    private LiveEventReporter mLiveEventReporter = null;

    @Override
    public void restartPushAsync() throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] restartPushAsync");
        if (null == mNativeAlivcLivePusher || null == mAlivcLivePushConfig) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        // A preview view or screen-capture permission data is required unless the push is
        // audio-only. Without one of them there is no video source to restart from.
        if ((mPreviewView == null) && (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null)) {
            if (!mAlivcLivePushConfig.isAudioOnly()) {
                String errMsg = "illegal argument";
                AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
                return;
            }
        }

        // Audio-only and video-only pushes are rejected when the URL carries the RTS prefix. An
        // empty or null URL skips this check.
        if (mAlivcLivePushConfig.isAudioOnly() || mAlivcLivePushConfig.isVideoOnly()) {
            if (!TextUtils.isEmpty(mPushUrl)
                    && mPushUrl.startsWith(LiveStreamAnnotations.AlivcLiveStreamRts.getUrlPrefix())) {
                String errMsg = "RTC protocol don't support audio/video only stream";
                AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
                return;
            }
        }

        // A restart is allowed only from PUSHED or ERROR. Every other state is logged and ignored,
        // and no exception is thrown despite the declared IllegalStateException.
        if (!(mPushStatus == AlivcLivePushStats.PUSHED || mPushStatus == AlivcLivePushStats.ERROR)) {
            // values()[ordinal()] resolves back to the same constant that mPushStatus already
            // holds.
            String errMsg = "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()];
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        Surface surface = null;
        if (null != mPreviewView) {
            surface = mPreviewView.getHolder().getSurface();
        }
        // Requests a restart through the native pusher with the current preview surface; the
        // surface is null when there is no preview view, which the checks above allow only for
        // screen capture or audio-only pushes. A non-zero return means the restart was refused, so
        // the status stays PUSHED or ERROR and no report is sent.
        int ret = mNativeAlivcLivePusher.restartPush(surface, false, 1000);
        if (ret != 0) {
            String errMsg = "restart push async error";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }
        // The status moves to RESTARTING only after native accepted the restart. It is set before
        // the push images are re-added and the report is sent, so later calls see the in-progress
        // state rather than the old one.
        mPushStatus = AlivcLivePushStats.RESTARTING;
        // Set pausePushImage and networkPoorPushImage.
        String pausePushImage = mAlivcLivePushConfig.getPausePushImage() == null ? "" : mAlivcLivePushConfig.getPausePushImage();
        String networkPoorPushImage = mAlivcLivePushConfig.getNetworkPoorPushImage() == null ? "" : mAlivcLivePushConfig.getNetworkPoorPushImage();
        mNativeAlivcLivePusher.addPushImage(pausePushImage, networkPoorPushImage);

        // The scheduled executor is stopped before the start-push event is reported and started
        // again afterwards. This ordering keeps the periodic task from running alongside the
        // restart report, and it always leaves exactly one executor running after a successful
        // restart.
        stopScheduleExecutor();
        reportStartPushEvent(true, false);
        startScheduleExecutor();
    }

    @Override
    public int resumeAudioEffect(int effectId) {
        // Calls not supported by this basic pusher log the call and return -1, or do nothing when
        // they return void.
        logUnsupportedAPICall("resumeAudioEffect");
        return -1;
    }

    @Override
    public int resumeAllAudioEffects() {
        logUnsupportedAPICall("resumeAllAudioEffects");
        return -1;
    }

    @Override
    public void sendMessage(String msg, int count, int interval, boolean isOrdered) {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] sendMessage: [" + msg + "][" + count + "][" + interval + "ms][" + isOrdered + "]");
        // Exceptions from the internal send are printed and swallowed, so callers never see a
        // failure.
        try {
            sendMessageInternal(msg, count, interval, isOrdered, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendMessage(String msg, int count, int interval, boolean isOrdered, int channel) {
        logUnsupportedAPICall("sendMessage");
    }

    @Override
    public int sendDataChannelMessage(String message) {
        logUnsupportedAPICall("sendDataChannelMessage");
        return -1;
    }

    @Override
    public void resume() throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] resume");
        if (null == mNativeAlivcLivePusher || null == mAlivcLivePushConfig) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        // External main-stream pushes return silently. No status change and no resume report
        // happen for them.
        if (mAlivcLivePushConfig.isExternMainStream()) {
            return;
        }

        // A synchronous resume is accepted only from PAUSED or ERROR.
        if (!(mPushStatus == AlivcLivePushStats.PAUSED || mPushStatus == AlivcLivePushStats.ERROR)) {
            String errMsg = "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()];
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        mNativeAlivcLivePusher.resume(true);

        ResumeReport.Params resumeParams = new ResumeReport.Params();
        Map<String, String> map = getPerformanceMap();
        if (map != null) {
            resumeParams.sync = true;
            resumeParams.screenCapture = false;
            resumeParams.uploadedBytes = MapParser.getLongValue(map, "mTotalSizeOfUploadedPackets");
            resumeParams.publishTime = MapParser.getLongValue(map, "mTotalTimeOfPublishing");
            // A pauseStartTime of zero means no pause time was recorded. The duration is then
            // reported as 0 rather than as the current epoch time.
            if (PauseEventReport.pauseStartTime == 0) {
                resumeParams.pauseDuration = 0;
            } else {
                resumeParams.pauseDuration = System.currentTimeMillis() - PauseEventReport.pauseStartTime;
            }
            if (null != mLiveEventReporter) {
                mLiveEventReporter.report(ResumeReport.eventType, ResumeReport.eventGroup, ResumeReport.toPayload(resumeParams));
            }
        }
        // The pause timestamp is cleared even when no performance map was available and nothing
        // was reported. Without this, the next resume would measure its duration from a stale
        // pause.
        PauseEventReport.pauseStartTime = 0L;

        // After a synchronous resume, the status follows native. It becomes PUSHED if native is
        // still pushing, otherwise PREVIEWED.
        if (mNativeAlivcLivePusher.isPushing()) {
            mPushStatus = AlivcLivePushStats.PUSHED;
        } else {
            mPushStatus = AlivcLivePushStats.PREVIEWED;
        }
    }

    @Override
    public void resumeAsync() throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] resumeAsync");
        if (null == mNativeAlivcLivePusher || null == mAlivcLivePushConfig) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        if (mAlivcLivePushConfig.isExternMainStream()) {
            return;
        }

        if (!(mPushStatus == AlivcLivePushStats.PAUSED || mPushStatus == AlivcLivePushStats.ERROR)) {
            String errMsg = "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()];
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        // The async variant sets RESUMING before calling native and leaves the final status to be
        // set later. It does not query isPushing here.
        mPushStatus = AlivcLivePushStats.RESUMING;
        mNativeAlivcLivePusher.resume(false);

        ResumeReport.Params resumeParams = new ResumeReport.Params();
        Map<String, String> map = getPerformanceMap();
        if (map != null) {
            resumeParams.sync = false;
            resumeParams.screenCapture = false;
            resumeParams.uploadedBytes = MapParser.getLongValue(map, "mTotalSizeOfUploadedPackets");
            resumeParams.publishTime = MapParser.getLongValue(map, "mTotalTimeOfPublishing");
            if (PauseEventReport.pauseStartTime == 0) {
                resumeParams.pauseDuration = 0;
            } else {
                resumeParams.pauseDuration = System.currentTimeMillis() - PauseEventReport.pauseStartTime;
            }
            if (null != mLiveEventReporter) {
                mLiveEventReporter.report(ResumeReport.eventType, ResumeReport.eventGroup, ResumeReport.toPayload(resumeParams));
            }
        }
        PauseEventReport.pauseStartTime = 0L;
    }

    @Override
    public void resumeBGM() throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] resumeBGM");
        if (null == mNativeAlivcLivePusher) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        // The background music can be resumed only from PlayStatus.PAUSED. mPlayStats is not
        // updated in this method.
        if (mPlayStats != PlayStatus.PAUSED) {
            String errMsg = "status error current state is " + PlayStatus.values()[mPlayStats.ordinal()];
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        mNativeAlivcLivePusher.resumeBGM();
    }

    @Override
    public void resumeScreenCapture() throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] resumeScreenCapture");
        if (null == mNativeAlivcLivePusher) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        // Unlike resume, screen capture can be resumed only from PAUSED and not from ERROR.
        if (mPushStatus != AlivcLivePushStats.PAUSED) {
            String errMsg = "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()];
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        mNativeAlivcLivePusher.resumeScreenCapture();

        ResumeReport.Params resumeParams = new ResumeReport.Params();
        Map<String, String> map = getPerformanceMap();
        if (map != null) {
            resumeParams.sync = true;
            resumeParams.screenCapture = true;
            resumeParams.uploadedBytes = MapParser.getLongValue(map, "mTotalSizeOfUploadedPackets");
            resumeParams.publishTime = MapParser.getLongValue(map, "mTotalTimeOfPublishing");
            // This path does not guard against a zero pauseStartTime. If no pause was recorded,
            // the reported duration is the full current epoch time in milliseconds.
            resumeParams.pauseDuration = System.currentTimeMillis() - PauseEventReport.pauseStartTime;
            if (null != mLiveEventReporter) {
                mLiveEventReporter.report(ResumeReport.eventType, ResumeReport.eventGroup, ResumeReport.toPayload(resumeParams));
            }
        }
        PauseEventReport.pauseStartTime = 0L;

        if (mNativeAlivcLivePusher.isPushing()) {
            mPushStatus = AlivcLivePushStats.PUSHED;
        } else {
            mPushStatus = AlivcLivePushStats.PREVIEWED;
        }
    }

    @Override
    public void setAutoFocus(boolean enable) throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setAutoFocus: " + enable);
        if (null == mNativeAlivcLivePusher) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        // Camera focus and exposure are applied only while the status is PREVIEWED or PUSHED.
        if (mPushStatus != AlivcLivePushStats.PREVIEWED && mPushStatus != AlivcLivePushStats.PUSHED) {
            String errMsg = "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()];
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        // Passing 0f, 0f as the focus point leaves the point unspecified. Only the enable flag
        // reflects the caller's choice.
        mNativeAlivcLivePusher.setCameraFocus(enable, 0f, 0f);
    }

    @Override
    public void setBGMEarsBack(boolean enable) throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setBGMEarsBack: " + enable);
        // The native call is skipped before init, but the ears-back event is still reported with
        // the current headset state.
        if (null != mNativeAlivcLivePusher) {
            mNativeAlivcLivePusher.setEarsBack(enable);
        }

        EarsBackReport.Params earsBackParams = new EarsBackReport.Params();
        earsBackParams.enabled = enable;
        earsBackParams.blueToothOn = getBlueToothHeadSetOn() ? 1 : 0;
        earsBackParams.headSetPlugged = getHeadSetPlugOn() ? 1 : 0;
        if (null != mLiveEventReporter) {
            mLiveEventReporter.report(EarsBackReport.eventType, EarsBackReport.eventGroup, EarsBackReport.toPayload(earsBackParams));
        }
    }

    @Override
    public void setBGMLoop(boolean loop) throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setBGMLoop: " + loop);
        // As with ears-back, the loop event is reported even when the native pusher is absent.
        if (null != mNativeAlivcLivePusher) {
            mNativeAlivcLivePusher.setBGMLoop(loop);
        }

        BgmLoopReport.Params bgmLoopParams = new BgmLoopReport.Params();
        bgmLoopParams.enabled = loop;
        if (null != mLiveEventReporter) {
            mLiveEventReporter.report(BgmLoopReport.eventType, BgmLoopReport.eventGroup, BgmLoopReport.toPayload(bgmLoopParams));
        }
    }

    @Override
    public void setBGMVolume(int volume) throws IllegalStateException, IllegalArgumentException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setBGMVolume: " + volume);
        if (null == mNativeAlivcLivePusher) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        // Volumes from 1 to 9 are raised to 10 so that dividing by 10 cannot turn a non-zero
        // request into silence. For example, 5 becomes 10, which maps to native level 1, and 57
        // maps to 5. Zero and negative values pass through unchanged.
        if (volume > 0 && volume < 10) {
            volume = 10;
        }

        // The stored value keeps the caller's 0..100-style scale, while native receives the
        // integer-divided tenth.
        mBGMVolume = volume;
        mNativeAlivcLivePusher.setBackgroundMusicVolume(mBGMVolume / 10);
    }

    @Override
    public void setExposure(int exposure) {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setExposure: " + exposure);
        if (null == mNativeAlivcLivePusher) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        if (mPushStatus != AlivcLivePushStats.PREVIEWED && mPushStatus != AlivcLivePushStats.PUSHED) {
            String errMsg = "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()];
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        mNativeAlivcLivePusher.setExposureCompensation(exposure);
    }

    @Override
    public void setAudioDenoise(boolean enable) {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setAudioDenoise: " + enable);
        if (null == mNativeAlivcLivePusher || null == mAlivcLivePushConfig) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        // Denoise needs an audio track, so it is refused for video-only pushes.
        if (mAlivcLivePushConfig.isVideoOnly()) {
            String errMsg = "Audio denoise can not be used on the video only mode!";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        mNativeAlivcLivePusher.setAudioDenoise(enable);
    }

    @Override
    public void setCustomFilter(AlivcLivePushCustomFilter customFilter) {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setCustomFilter");
        if (null != mNativeAlivcLivePusher) {
            mNativeAlivcLivePusher.setCustomFilter(customFilter);
        }
    }

    @Override
    public void setCustomAudioFilter(AlivcLivePushCustomAudioFilter customAudioFilter) {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setCustomAudioFilter: " + customAudioFilter);
        if (null != mNativeAlivcLivePusher) {
            mNativeAlivcLivePusher.setCustomAudioFilter(customAudioFilter);
        }
    }

    @Override
    public void setCustomDetect(AlivcLivePushCustomDetect customDetect) {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setCustomDetect");
        if (null != mNativeAlivcLivePusher) {
            mNativeAlivcLivePusher.setCustomDetect(customDetect);
        }
    }

    @Override
    public void setCaptureVolume(int volume) throws IllegalStateException, IllegalArgumentException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setCaptureVolume: " + volume);
        if (null == mNativeAlivcLivePusher) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        // This uses the same clamp and scale as the background music volume. For example, 3
        // becomes 10, which is native level 1, and 100 becomes 10.
        if (volume > 0 && volume < 10) {
            volume = 10;
        }

        mCaptureVolume = volume;
        mNativeAlivcLivePusher.setAudioVolume(mCaptureVolume / 10);
    }

    @Override
    public int setAudioProfile(AlivcLiveAudioProfileQualityMode profile) {
        logUnsupportedAPICall("setAudioProfile");
        return -1;
    }

    @Override
    public int setChannelProfile(AlivcLiveChannelProfile channelProfile) {
        logUnsupportedAPICall("setChannelProfile");
        return -1;
    }

    @Override
    public int setAudioEffectPitchValue(double pitchValue) {
        logUnsupportedAPICall("setAudioEffectPitchValue");
        return -1;
    }

    @Override
    public int setAudioEffectPlayoutVolume(int audioEffectId, int volume) {
        logUnsupportedAPICall("setAudioEffectPlayoutVolume");
        return -1;
    }

    @Override
    public int setAudioEffectPublishVolume(int audioEffectId, int volume) {
        logUnsupportedAPICall("setAudioEffectPublishVolume");
        return -1;
    }

    @Override
    public int setAudioEffectEqualizationParam(AlivcLiveAudioEffectEqualizationBandFrequency freq, float gain) {
        logUnsupportedAPICall("setAudioEffectEqualizationParam");
        return -1;
    }

    @Override
    public int setAudioEffectReverbParamType(AlivcLiveAudioEffectReverbParamType paramType, float value) {
        logUnsupportedAPICall("setAudioEffectReverbParamType");
        return -1;
    }

    @Override
    public int setAllAudioEffectsPlayoutVolume(int volume) {
        logUnsupportedAPICall("setAllAudioEffectsPlayoutVolume");
        return -1;
    }

    @Override
    public int setAllAudioEffectsPublishVolume(int volume) {
        logUnsupportedAPICall("setAllAudioEffectsPublishVolume");
        return -1;
    }

    @Override
    public int setAudioEffectBeautifyMode(AlivcLiveAudioEffectBeautifyMode beautifyMode) {
        logUnsupportedAPICall("setAudioEffectBeautifyMode");
        return -1;
    }

    @Override
    public int setAudioEffectVoiceChangeMode(AlivcLivePushAudioEffectVoiceChangeMode voiceChangeMode) {
        String apiName = "setAudioEffectVoiceChangeMode";
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] " + apiName + ": " + voiceChangeMode);
        if (null == mNativeAlivcLivePusher || null == mAlivcLivePushConfig) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return -1;
        }

        // Voice change and reverb need an audio track, so both return -1 for video-only pushes. A
        // null mode would throw on getValue().
        if (mAlivcLivePushConfig.isVideoOnly()) {
            String errMsg = "Sound effect can not be used on the video only mode!";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return -1;
        }

        // The enum's integer value is passed to native, and native's result is returned unchanged.
        return mNativeAlivcLivePusher.setNativeAudioEffectVoiceMode(voiceChangeMode.getValue());
    }

    @Override
    public int setAudioEffectReverbMode(AlivcLivePushAudioEffectReverbMode reverbMode) {
        String apiName = "setAudioEffectReverbMode";
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] " + apiName + ": " + reverbMode);
        if (null == mNativeAlivcLivePusher || null == mAlivcLivePushConfig) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return -1;
        }

        if (mAlivcLivePushConfig.isVideoOnly()) {
            String errMsg = "Sound effect can not be used on the video only mode!";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return -1;
        }

        return mNativeAlivcLivePusher.setNativeAudioEffectReverbMode(reverbMode.getValue());
    }
}
