package com.alivc.live.biz.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import com.alivc.component.custom.AlivcLivePushCustomAudioFilter;
import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.annotations.AlivcLiveAudioEffectBeautifyMode;
import com.alivc.live.annotations.AlivcLiveAudioEffectEqualizationBandFrequency;
import com.alivc.live.annotations.AlivcLiveAudioEffectReverbParamType;
import com.alivc.live.annotations.AlivcLiveAudioProfileQualityMode;
import com.alivc.live.annotations.AlivcLiveAudioSource;
import com.alivc.live.annotations.AlivcLiveChannelProfile;
import com.alivc.live.annotations.AlivcLiveMuteLocalAudioMode;
import com.alivc.live.annotations.AlivcLiveVideoCodecManufacturer;
import com.alivc.live.annotations.AlivcLiveVideoMirrorMode;
import com.alivc.live.player.annotations.AlivcLivePlayVideoStreamType;
import com.alivc.live.pusher.AlivcEncodeType;
import com.alivc.live.pusher.AlivcLiveAudioEffectConfig;
import com.alivc.live.pusher.AlivcLiveAudioFrameObserverConfig;
import com.alivc.live.pusher.AlivcLiveBGMConfig;
import com.alivc.live.pusher.AlivcLiveLocalRecordConfig;
import com.alivc.live.pusher.AlivcLiveNetworkQualityProbeConfig;
import com.alivc.live.pusher.AlivcLivePushAudioEffectReverbMode;
import com.alivc.live.pusher.AlivcLivePushAudioEffectVoiceChangeMode;
import com.alivc.live.pusher.AlivcLivePushAudioFrame;
import com.alivc.live.pusher.AlivcLivePushAudioFrameListener;
import com.alivc.live.pusher.AlivcLivePushBGMListener;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushExternalAudioStreamConfig;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePushStatsInfo;
import com.alivc.live.pusher.AlivcLivePushVideoConfig;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcLivePusherRawDataSample;
import com.alivc.live.pusher.AlivcLiveTranscodingConfig;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcSnapshotListener;
import com.alivc.live.pusher.RenderContextListener;

/**
 * The pusher API that an implementation such as the basic pusher provides; the public
 * AlivcLivePusher forwards to it. LiveEventReporter reads getPushUrl, isPushing and
 * getLiveTraceId from it.
 */
public interface LivePusherApi {

    int addDynamicsAddons(String file, float x, float y, float width, float height) throws IllegalArgumentException;

    int addExternalAudioStream(AlivcLivePushExternalAudioStreamConfig config);

    AlivcLivePushStats getCurrentStatus();

    AlivcLivePushError getLastError();

    void addWaterMark(Bitmap bitmap, float x, float y, float width);

    void addWaterMark(String path, float x, float y, float width);

    void changeResolution(AlivcResolutionEnum resolutation);

    void destroy() throws IllegalStateException;

    int enableAudioFrameObserver(boolean enabled, AlivcLiveAudioSource audioSource, AlivcLiveAudioFrameObserverConfig config);

    int enableAudioVolumeIndication(int interval, int smooth, int reportVad);

    int enableLocalCamera(boolean enable);

    int enableSEIVideoStream(boolean enable);

    int enableSpeakerphone(boolean isOpen);

    void focusCameraAtAdjustedPoint(float x, float y, boolean autoFocus) throws IllegalStateException;

    int getAudioEffectPlayoutVolume(int audioEffectId);

    int getAudioEffectPublishVolume(int audioEffectId);

    int getBGMCurrentPosition();

    int getBGMDuration();

    AlivcLiveVideoCodecManufacturer getCurrentEncoderManufacturer(boolean mainStream);

    int getCurrentExposure();

    int getCurrentZoom() throws IllegalStateException;

    String getLiveTraceId();

    AlivcLivePushStatsInfo getLivePushStatsInfo() throws IllegalStateException;

    int getMaxZoom() throws IllegalStateException;

    String getParameter(String key);

    String getPushUrl();

    int getSupportedMaxExposure();

    int getSupportedMinExposure();

    AlivcEncodeType getVideoCodecType();

    AlivcLivePushVideoConfig getVideoConfig();

    void init(Context mContext, AlivcLivePushConfig livePushConfig) throws IllegalArgumentException, IllegalStateException;

    void inputStreamAudioData(byte[] data, int size, int sampleRate, int channels, long timestamp);

    void inputStreamAudioPtr(long audioPtr, int size, int sampleRate, int channels, long timestamp);

    void inputStreamVideoData(byte[] data, int size, int width, int height, int rotation, long timestamp, int extra);

    void inputStreamVideoPtr(long videoPtr, int size, int width, int height, int rotation, long timestamp, int extra);

    boolean isCameraSupportAutoFocus();

    boolean isCameraSupportFlash();

    boolean isNetworkPushing() throws IllegalStateException;

    boolean isPushing() throws IllegalStateException;

    boolean isSpeakerphoneOn();

    int muteLocalCamera(boolean isApplyToPublish);

    void pause() throws IllegalStateException;

    int pauseAllAudioEffects();

    int pauseAudioEffect(int effectId);

    void pauseBGM() throws IllegalStateException;

    void pauseScreenCapture() throws IllegalStateException;

    int playAudioEffect(int effectId, String path, AlivcLiveAudioEffectConfig config);

    int preloadAudioEffect(int effectId, String path);

    int pushExternalAudioStream(int trackId, AlivcLivePushAudioFrame audioFrame);

    int pushExternalVideoFrame(AlivcLivePusherRawDataSample externalVideoFrame, AlivcLivePlayVideoStreamType streamType);

    void reconnectPushAsync(String pushUrl) throws IllegalStateException;

    void refreshPushURLToken(String newURL);

    void removeDynamicsAddons(int position);

    int removeExternalAudioStream(int trackId);

    void restartPush() throws IllegalStateException;

    void restartPushAsync() throws IllegalStateException;

    int resumeAudioEffect(int effectId);

    int resumeAllAudioEffects();

    void sendMessage(String msg, int count, int interval, boolean isOrdered);

    void sendMessage(String msg, int count, int interval, boolean isOrdered, int channel);

    int sendDataChannelMessage(String message);

    void resume() throws IllegalStateException;

    void resumeAsync() throws IllegalStateException;

    void resumeBGM() throws IllegalStateException;

    void resumeScreenCapture() throws IllegalStateException;

    void setAutoFocus(boolean enable) throws IllegalStateException;

    void setBGMEarsBack(boolean enable) throws IllegalStateException;

    void setBGMLoop(boolean loop) throws IllegalStateException;

    void setBGMVolume(int volume) throws IllegalStateException, IllegalArgumentException;

    void setExposure(int exposure);

    void setAudioDenoise(boolean enable);

    void setCustomFilter(AlivcLivePushCustomFilter customFilter);

    void setCustomAudioFilter(AlivcLivePushCustomAudioFilter customAudioFilter);

    void setCustomDetect(AlivcLivePushCustomDetect customDetect);

    void setCaptureVolume(int volume) throws IllegalStateException, IllegalArgumentException;

    int setAudioProfile(AlivcLiveAudioProfileQualityMode profile);

    int setChannelProfile(AlivcLiveChannelProfile channelProfile);

    int setAudioEffectPitchValue(double pitchValue);

    int setAudioEffectPlayoutVolume(int audioEffectId, int volume);

    int setAudioEffectPublishVolume(int audioEffectId, int volume);

    int setAudioEffectEqualizationParam(AlivcLiveAudioEffectEqualizationBandFrequency freq, float gain);

    int setAudioEffectReverbParamType(AlivcLiveAudioEffectReverbParamType paramType, float value);

    int setAllAudioEffectsPlayoutVolume(int volume);

    int setAllAudioEffectsPublishVolume(int volume);

    int setAudioEffectBeautifyMode(AlivcLiveAudioEffectBeautifyMode beautifyMode);

    int setAudioEffectVoiceChangeMode(AlivcLivePushAudioEffectVoiceChangeMode voiceChangeMode);

    int setAudioEffectReverbMode(AlivcLivePushAudioEffectReverbMode reverbMode);

    int setExternalAudioStreamPlayoutVolume(int volume, int type);

    int setExternalAudioStreamPublishVolume(int volume, int type);

    void setExternalVideoSource(boolean enabled, boolean useTexture, AlivcLivePlayVideoStreamType streamType, AlivcPreviewDisplayMode previewMode);

    void setFlash(boolean isOn) throws IllegalStateException;

    int setLiveMixTranscodingConfig(AlivcLiveTranscodingConfig config);

    void setLivePushAudioFrameListener(AlivcLivePushAudioFrameListener listener);

    void setLivePushBGMListener(AlivcLivePushBGMListener listener);

    void setLivePushErrorListener(AlivcLivePushErrorListener listener);

    void setLivePushInfoListener(AlivcLivePushInfoListener listener);

    void setLivePushNetworkListener(AlivcLivePushNetworkListener listener);

    void setLivePushRenderContextListener(RenderContextListener listener);

    void setLivePusherReference(AlivcLivePusher reference);

    void setMinVideoBitrate(int bitrate) throws IllegalArgumentException, IllegalStateException;

    int setMixedWithMic(boolean bMix);

    void setMute(boolean mute) throws IllegalStateException;

    void setMute(boolean mute, AlivcLiveMuteLocalAudioMode muteMode);

    int setParameter(String param);

    void setPreviewMirror(boolean preiewMirror) throws IllegalStateException;

    void setPreviewMode(AlivcPreviewDisplayMode previewMode) throws IllegalStateException;

    void setPreviewOrientation(AlivcPreviewOrientationEnum orientation);

    void setPushMirror(boolean pushMirror) throws IllegalStateException;

    void setQualityMode(AlivcQualityModeEnum qualityMode) throws IllegalStateException;

    void setScreenOrientation(int orientation);

    void setTargetVideoBitrate(int bitrate) throws IllegalArgumentException, IllegalStateException;

    void setVideoConfig(AlivcLivePushVideoConfig config);

    int setVideoMirrorMode(AlivcLiveVideoMirrorMode mode);

    void setWatermarkVisible(boolean visibility);

    void setZoom(int zoom) throws IllegalStateException;

    void snapshot(int requestWidth, int requestHeight, AlivcSnapshotListener listener);

    int startAudioCapture(boolean reStart);

    int startBGMAsync(String bgmPath) throws IllegalStateException;

    int startBGMAsync(String bgmPath, AlivcLiveBGMConfig bgmConfig);

    int startCamera(SurfaceView surfaceView) throws IllegalStateException;

    int startCameraMix(float x, float y, float w, float h);

    int startIntelligentDenoise();

    int startLastMileDetect(AlivcLiveNetworkQualityProbeConfig probeConfig);

    int startLocalDualAudioStream();

    boolean startLocalRecord(AlivcLiveLocalRecordConfig recordConfig);

    void startPreview(Context context, FrameLayout previewLayout, boolean isAutoFocus) throws IllegalArgumentException, IllegalStateException;

    void startPreview(SurfaceView previewSurface) throws IllegalArgumentException, IllegalStateException;

    void startPreviewAsync(SurfaceView previewSurface) throws IllegalArgumentException, IllegalStateException;

    void startPush(String pushUrl) throws IllegalArgumentException, IllegalStateException;

    void startPushAsync(String pushURL) throws IllegalArgumentException, IllegalStateException;

    int startScreenShare();

    int stopAllAudioEffects();

    int stopAudioCapture();

    int stopAudioEffect(int effectId);

    void stopBGMAsync() throws IllegalStateException;

    void stopCamera();

    void stopCameraMix();

    int stopIntelligentDenoise();

    int stopLastMileDetect();

    int stopLocalDualAudioStream();

    void stopLocalRecord();

    void stopPreview() throws IllegalStateException;

    void stopPush() throws IllegalStateException;

    int stopScreenShare();

    void switchCamera() throws IllegalStateException;

    int unloadAudioEffect(int effectId);

    void updatePreview(Context context, FrameLayout frameLayout, boolean metrics);
}
