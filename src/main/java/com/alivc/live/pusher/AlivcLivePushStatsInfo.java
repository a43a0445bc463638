package com.alivc.live.pusher;

/**
 * Push statistics parsed from the native performance record, plus CPU and memory use and the
 * publish type taken from the push URL.
 */
@Visible
public class AlivcLivePushStatsInfo {
    public int videoCaptureFps;
    public int audioEncodeBitrate;
    public int videoRenderFps;
    public int audioEncodeFps;
    public AlivcEncodeModeEnum videoEncodeMode;
    public int videoEncodeBitrate;
    public int videoEncodeFps;
    public long totalFramesOfEncodedVideo;
    public long totalTimeOfEncodedVideo;
    public int videoEncodeParam;
    public int audioUploadBitrate;
    public int videoUploadBitrate;
    public int audioPacketsInUploadBuffer;
    public int videoPacketsInUploadBuffer;
    public int videoUploadFps;
    public int audioUploadFps;
    public long currentUploadedVideoFramePts;
    public long currentUploadedAudioFramePts;
    public long previousVideoKeyFramePts;
    public long lastVideoPtsInBuffer;
    public long lastAudioPtsInBuffer;
    public long totalSizeOfUploadedPackets;
    public long totalTimeOfUploading;
    public long totalFramesOfUploadedVideo;
    public long totalDurationOfDroppingVideoFrames;
    public long totalTimesOfDroppingVideoFrames;
    public int totalTimesOfDisconnect;
    public int totalTimesOfReconnect;
    public int videoDurationFromCaptureToUpload;
    public int audioDurationFromCaptureToUpload;
    public int currentUploadPacketSize;
    public int maxSizeOfVideoPacketsInBuffer;
    public int maxSizeOfAudioPacketsInBuffer;
    public long lastVideoFramePTSInQueue;
    public long lastAudioFramePTSInQueue;
    public long avPTSInterval;
    public int audioFrameInEncodeBuffer;
    public int videoFramesInEncodeBuffer;
    public int videoFramesInRenderBuffer;
    public int videoRenderConsumingTimePerFrame;
    public int totalDroppedAudioFrames;
    public int rtt;
    public int videoLostRate;
    public int audioLostRate;
    public int videoReSendBitRate;
    public int audioReSendBitRate;
    public int videoEncodingWidth;
    public int videoEncodingHeight;
    public int videoEncodingGopSize;
    public int audioCapturingSampleRate;
    public int audioCaptureVolume;
    public float cpu;
    public float memory;
    public int publishType;
}
