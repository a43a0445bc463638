package com.alivc.live.pusher;

import android.content.Intent;

import com.alivc.live.annotations.AlivcLiveMode;

import java.util.ArrayList;

/**
 * Push settings handed to AlivcLivePusher.init. The defaults pass the pusher's config check:
 * bitrates within 100 to 5000 kbps with the initial one not below the minimum, 1 to 100 connect
 * retries 1 to 10000 ms apart, and a minimum fps between 1 and the fps. Enum setters store the
 * enum's number where the getter returns an int (fps, gop, orientation, camera).
 */
@Visible
public class AlivcLivePushConfig {

    private AlivcLiveMode livePushMode = AlivcLiveMode.AlivcLiveBasicMode;
    private AlivcResolutionEnum resolution = AlivcResolutionEnum.RESOLUTION_540P;
    private int fps = 20;
    private int minFps = 8;
    private int videoEncodeGop = 2;
    private int targetVideoBitrate = 1200;
    private int minVideoBitrate = 300;
    private int initialVideoBitrate = 1000;
    private boolean enableBitrateControl = true;
    private boolean enableAutoResolution = false;
    private int previewOrientation = AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT.getOrientation();
    private AlivcPreviewDisplayMode previewDisplayMode = AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT;
    private AlivcAudioAACProfileEnum audioProfile = AlivcAudioAACProfileEnum.AAC_LC;
    private AlivcEncodeModeEnum videoEncodeMode = AlivcEncodeModeEnum.Encode_MODE_HARD;
    private AlivcEncodeModeEnum audioEncodeMode = AlivcEncodeModeEnum.Encode_MODE_SOFT;
    private AlivcEncodeType videoEncodeType = null;
    private int cameraType = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId();
    private int audioChannels = 2;
    private AlivcAudioSampleRateEnum audioSampleRate = AlivcAudioSampleRateEnum.AUDIO_SAMPLE_RATE_48000;
    private int connectRetryCount = 5;
    private int connectRetryInterval = 1000;
    private boolean audioOnly = false;
    private boolean videoOnly = false;
    private boolean externMainStream = false;
    private boolean flash = false;
    private boolean previewMirror = false;
    private boolean pushMirror = false;
    private String pausePushImage = null;
    private String networkPoorPushImage = null;
    private String extraInfo = "";
    private AlivcLivePushMonitorLevel monitorLevel = AlivcLivePushMonitorLevel.ALL;
    private Intent mediaProjectionPermissionResultData = null;
    private final ArrayList<WaterMarkInfo> waterMarkInfos = new ArrayList<>();

    public AlivcLiveMode getLivePushMode() {
        return livePushMode;
    }

    public void setLivePushMode(AlivcLiveMode livePushMode) {
        this.livePushMode = livePushMode;
    }

    public AlivcResolutionEnum getResolution() {
        return resolution;
    }

    public void setResolution(AlivcResolutionEnum resolution) {
        this.resolution = resolution;
    }

    /**
     * Portrait width of the resolution.
     */
    public int getWidth() {
        return AlivcResolutionEnum.getResolutionWidth(resolution, livePushMode);
    }

    /**
     * Portrait height of the resolution.
     */
    public int getHeight() {
        return AlivcResolutionEnum.getResolutionHeight(resolution, livePushMode);
    }

    public int getFps() {
        return fps;
    }

    public void setFps(AlivcFpsEnum fps) {
        this.fps = fps.getFps();
    }

    public int getMinFps() {
        return minFps;
    }

    public int getVideoEncodeGop() {
        return videoEncodeGop;
    }

    public void setVideoEncodeGop(AlivcVideoEncodeGopEnum gop) {
        this.videoEncodeGop = gop.getGop();
    }

    public int getTargetVideoBitrate() {
        return targetVideoBitrate;
    }

    public void setTargetVideoBitrate(int targetVideoBitrate) {
        this.targetVideoBitrate = targetVideoBitrate;
    }

    public int getMinVideoBitrate() {
        return minVideoBitrate;
    }

    public void setMinVideoBitrate(int minVideoBitrate) {
        this.minVideoBitrate = minVideoBitrate;
    }

    public int getInitialVideoBitrate() {
        return initialVideoBitrate;
    }

    public void setEnableBitrateControl(boolean enableBitrateControl) {
        this.enableBitrateControl = enableBitrateControl;
    }

    public void setEnableAutoResolution(boolean enableAutoResolution) {
        this.enableAutoResolution = enableAutoResolution;
    }

    public int getPreviewOrientation() {
        return previewOrientation;
    }

    public void setPreviewOrientation(AlivcPreviewOrientationEnum orientation) {
        this.previewOrientation = orientation.getOrientation();
    }

    public void setPreviewDisplayMode(AlivcPreviewDisplayMode previewDisplayMode) {
        this.previewDisplayMode = previewDisplayMode;
    }

    public void setAudioProfile(AlivcAudioAACProfileEnum audioProfile) {
        this.audioProfile = audioProfile;
    }

    public AlivcEncodeModeEnum getVideoEncodeMode() {
        return videoEncodeMode;
    }

    public void setVideoEncodeMode(AlivcEncodeModeEnum videoEncodeMode) {
        this.videoEncodeMode = videoEncodeMode;
    }

    public void setAudioEncodeMode(AlivcEncodeModeEnum audioEncodeMode) {
        this.audioEncodeMode = audioEncodeMode;
    }

    public AlivcEncodeType getVideoEncodeType() {
        return videoEncodeType;
    }

    public int getCameraType() {
        return cameraType;
    }

    public void setCameraType(AlivcLivePushCameraTypeEnum cameraType) {
        this.cameraType = cameraType.getCameraId();
    }

    public int getAudioChannels() {
        return audioChannels;
    }

    public AlivcAudioSampleRateEnum getAudioSampleRate() {
        return audioSampleRate;
    }

    public int getConnectRetryCount() {
        return connectRetryCount;
    }

    public int getConnectRetryInterval() {
        return connectRetryInterval;
    }

    public boolean isAudioOnly() {
        return audioOnly;
    }

    public boolean isVideoOnly() {
        return videoOnly;
    }

    public boolean isExternMainStream() {
        return externMainStream;
    }

    public boolean isFlash() {
        return flash;
    }

    public void setFlash(boolean flash) {
        this.flash = flash;
    }

    public boolean isPreviewMirror() {
        return previewMirror;
    }

    public boolean isPushMirror() {
        return pushMirror;
    }

    public String getPausePushImage() {
        return pausePushImage;
    }

    public String getNetworkPoorPushImage() {
        return networkPoorPushImage;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public AlivcLivePushMonitorLevel getMonitorLevel() {
        return monitorLevel;
    }

    /**
     * Screen-capture permission result; null means the push captures the camera.
     */
    public Intent getMediaProjectionPermissionResultData() {
        return mediaProjectionPermissionResultData;
    }

    public ArrayList<WaterMarkInfo> getWaterMarkInfos() {
        return waterMarkInfos;
    }
}
