package com.alivc.live.pusher.basic;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import com.alivc.live.annotations.AlivcLiveAudioSource;
import com.alivc.live.annotations.AlivcLiveMode;
import com.alivc.live.annotations.AlivcLiveVideoCodecManufacturer;
import com.alivc.live.annotations.LiveStreamAnnotations;
import com.alivc.live.biz.api.LivePusherApi;
import com.alivc.live.biz.logreport.ReportConstants;
import com.alivc.live.biz.logreport.core.LiveEventReporter;
import com.alivc.live.biz.utils.MapParser;
import com.alivc.live.biz.utils.SystemInfo;
import com.alivc.live.biz.utils.UrlUtils;
import com.alivc.live.pusher.AlivcEncodeModeEnum;
import com.alivc.live.pusher.AlivcImageFormat;
import com.alivc.live.pusher.AlivcLiveAudioFrameObserverConfig;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePushStatsInfo;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcSoundFormat;
import com.alivc.live.pusher.CalledByNative;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.locks.ReentrantLock;
import org.webrtc.utils.AlivcLog;

@CalledByNative
class AlivcBasicLivePusherImpl implements LivePusherApi {
    /**
     * Static, so one native handle is shared by every instance of this class.
     */
    private static BasicLivePusherJNI mNativeAlivcLivePusher;
    private final ReentrantLock mCallMethodLock = new ReentrantLock(true);

    private volatile boolean isInitialized = false;
    /**
     * Status and last error are plain fields without volatile, so reads from another thread may
     * not see the latest write.
     */
    private AlivcLivePushStats mPushStatus = AlivcLivePushStats.IDLE;
    private AlivcLivePushError mLastError = AlivcLivePushError.ALIVC_COMMON_RETURN_SUCCESS;
    private Context mContext = null;
    private AlivcLivePushConfig mAlivcLivePushConfig = null;
    private String mPushUrl = null;
    private LiveEventReporter mLiveEventReporter = null;

    @Override
    public AlivcLivePushStats getCurrentStatus() {
        return mPushStatus;
    }

    @Override
    public AlivcLivePushError getLastError() {
        return mLastError;
    }

    private int mWatermarkCount = 0;

    /**
     * 设置外部音频混音
     *
     * @param audioSource 外部音频解码数据源
     * @param format      外部音频解码数据格式
     * @param trackNum    轨道数
     * @return 结果错误码
     */
    public int addMixAudio(int audioSource, AlivcSoundFormat format, int trackNum) {
        // Returns -1 when there is no native pusher; format must not be null, because its value is
        // read before the native call.
        return null == mNativeAlivcLivePusher ? -1 :
                mNativeAlivcLivePusher.addMixAudio(audioSource, format.getAlivcSoundFormat(), trackNum);
    }

    /**
     * 添加外部视频
     *
     * @param videoSource 外部视频解码数据源
     * @param format      外部视频解码数据格式
     * @param width       外部视频的宽
     * @param height      外部视频的高
     * @param position    外部视频源的窗口位置
     * @param positionX   外部视频源的窗口位置X
     * @param positionY   外部视频源的窗口位置Y
     * @param positionZ   外部视频源的窗口位置Z
     * @param hasAlpha    外部视频源是否有透明通道
     * @return 结果错误码
     */
    public int addMixVideo(AlivcImageFormat format, int videoSource, int width, int height, float position, float positionX, float positionY, float positionZ, boolean hasAlpha) {
        // Returns -1 when there is no native pusher; format is dereferenced, so a null format
        // throws.
        return null == mNativeAlivcLivePusher ? -1 :
                mNativeAlivcLivePusher.addMixVideo(format.getAlivcImageFormat(), videoSource, width, height, position, positionX, positionY, positionZ, hasAlpha);
    }

    @Override
    public void addWaterMark(Bitmap bitmap, float x, float y, float width) {
        // Bitmap watermarks do nothing in basic mode; only a file path is accepted.
        logUnsupportedAPICall("addWaterMark");
    }

    /**
     * <pre>
     *  设置动态水印 <strong>请保证在预览过程中使用 否则无效</strong>
     * </pre>
     *
     * @param path 要添加水印的路径
     * @param x    水印的x坐标。以左上角为原点，屏幕宽度内的比率。0--1
     * @param y    水印的y坐标。以左上角为原点，屏幕高度内的比率。0--1
     * @param width 相对于屏幕宽度的比率。0--1
     */
    @Override
    public void addWaterMark(String path, float x, float y, float width) {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] addWaterMark: " + path + ", " + x + ", " + y  + ", " + width);
        // The config is needed for orientation and output size; without it the height could not be
        // mapped to screen space.
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }
        // 获取图片宽高
        int [] imageWH = getImageWidthHeight(path);
        // 最多添加三张水印
        if (mWatermarkCount < 3 && imageWH != null && imageWH[0] != 0 && imageWH[1] != 0) {
            // Height is first a fraction of the width axis that keeps the image's aspect ratio,
            // e.g. a 200x100 image at width 0.2 gives 0.1 before the screen correction below.
            float height = imageWH[1] * width / imageWH[0];
            // Converts the height from a width-relative fraction to a height-relative one. In
            // landscape the config's height is the on-screen horizontal side, so the ratio is
            // height/width; otherwise it is width/height.
            if (mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.getOrientation()
                    || mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.getOrientation()) {
                height = height * mAlivcLivePushConfig.getHeight() / mAlivcLivePushConfig.getWidth();
            } else {
                // For a portrait 720x1280 config, 0.1 becomes 0.1 * 720 / 1280 = 0.05625 of the
                // screen height.
                height = height * mAlivcLivePushConfig.getWidth() / mAlivcLivePushConfig.getHeight();
            }
            // Native takes the watermark's centre, not its top-left corner, so half the size is
            // added to x and y.
            mNativeAlivcLivePusher.addWaterMark(path, width, height, x + width/2, y + height/2);
            // The counter only grows, so after three successful adds every later call is ignored
            // for the life of this instance.
            mWatermarkCount++;
        }
    }

    /**
     * <pre>
     *  切换分辨率<strong>请保证当前为初始化、预览或推流状态 否则无效</strong>
     * </pre>
     *
     * @param resolutation 目标分辨率
     */
    @Override
    public void changeResolution(AlivcResolutionEnum resolutation) {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] changeResolution: " + resolutation);
        if (null == mNativeAlivcLivePusher) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Please execute init first!");
            return;
        }

        if (null == resolutation) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Resolution can not be null!");
            return;
        }

        // INIT, PREVIEWED and PUSHED are accepted; any other state returns before the report, the
        // config or native are touched.
        if (!(mPushStatus == AlivcLivePushStats.PUSHED
                || mPushStatus == AlivcLivePushStats.PREVIEWED)
                && mPushStatus != AlivcLivePushStats.INIT) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "changeResolution can only be called in inited or previewed status");
            return;
        }

        if (mLiveEventReporter != null) {
            ReportConstants.ResolutionParams resolutionParams = new ReportConstants.ResolutionParams();
            // The first 11 characters of the enum's text are cut off for the report; an enum name
            // shorter than that would throw here.
            resolutionParams.oldResolution = mAlivcLivePushConfig != null ? mAlivcLivePushConfig.getResolution().toString().substring(11) : "";
            resolutionParams.newResolution = resolutation.toString().substring(11);
            mLiveEventReporter.report(ReportConstants.scene, ReportConstants.eventName, ReportConstants.toMap(resolutionParams));
        }

        // The config is updated before the native call so later reads of the resolution see the
        // new value even while native applies it.
        if (null != mAlivcLivePushConfig) {
            mAlivcLivePushConfig.setResolution(resolutation);
        }

        // Width and height are taken for basic mode, which is the only mode this class drives.
        mNativeAlivcLivePusher.changeResolution(AlivcResolutionEnum.getResolutionWidth(resolutation, AlivcLiveMode.AlivcLiveBasicMode),
                AlivcResolutionEnum.getResolutionHeight(resolutation, AlivcLiveMode.AlivcLiveBasicMode));
        // 更改分辨率后 更新码率到native端
        if (null != mAlivcLivePushConfig) {
            // The stored bitrates are read and written back unchanged, then pushed to native as
            // min, target and initial, with target used twice.
            int targetBitrate = mAlivcLivePushConfig.getTargetVideoBitrate();
            int minBitrate = mAlivcLivePushConfig.getMinVideoBitrate();

            mAlivcLivePushConfig.setTargetVideoBitrate(targetBitrate);
            mAlivcLivePushConfig.setMinVideoBitrate(minBitrate);
            // Native gets the range again after the resolution change, as the comment above
            // requires.
            mNativeAlivcLivePusher.setVideoBitrateRange(minBitrate, targetBitrate, targetBitrate);
        }
    }

    /**
     * <pre>
     *   销毁推流器,必须执行,释放native资源^_^~...
     * </pre>
     *
     * @throws IllegalStateException 详细错误请查看 {@link AlivcLivePushError}
     */
    @Override
    public void destroy() throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] destroy");
        // Judge has been destroyed
        if (!isInitialized) {
            AlivcLog.w("AlivcLivePusherBasicImpl", "already destroyed");
            return;
        }
        // The fair lock serialises destroy with other locked calls, and the flag is checked again
        // because another thread may have finished destroying while this one waited.
        mCallMethodLock.lock();
        try {
            if (isInitialized) {
                this.doDestroy();
                // The flag is cleared only after doDestroy returns normally; if it throws, the
                // flag stays true and a later destroy will try again.
                isInitialized = false;
                AlivcLog.i("AlivcLivePusherBasicImpl", "destroy: [end]");
            }
        } finally {
            // Unlocked in finally so an exception from doDestroy cannot leave the lock held.
            mCallMethodLock.unlock();
        }
    }

    @Override
    public int enableAudioFrameObserver(boolean enabled, AlivcLiveAudioSource audioSource, AlivcLiveAudioFrameObserverConfig config) {
        logUnsupportedAPICall("enableAudioFrameObserver");
        return -1;
    }

    @Override
    public int enableAudioVolumeIndication(int interval, int smooth, int reportVad) {
        logUnsupportedAPICall("enableAudioVolumeIndication");
        return -1;
    }

    @Override
    public int enableLocalCamera(boolean enable) {
        logUnsupportedAPICall("enableLocalCamera");
        return -1;
    }

    @Override
    public int enableSEIVideoStream(boolean enable) {
        logUnsupportedAPICall("enableSEIVideoStream");
        return -1;
    }

    @Override
    public int enableSpeakerphone(boolean isOpen) {
        logUnsupportedAPICall("enableSpeakerphone");
        return -1;
    }

    @Override
    public void focusCameraAtAdjustedPoint(float x, float y, boolean autoFocus) throws
            IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] focusCameraAtAdjustedPoint: x=" + x + ", y=" + y + ", autoFocus=" + autoFocus);
        if (null == mNativeAlivcLivePusher) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }
        // Camera queries and focus only work while the camera is running, that is, in preview or
        // while pushing.
        if ((mPushStatus != AlivcLivePushStats.PREVIEWED) && (mPushStatus != AlivcLivePushStats.PUSHED)) {
            // values()[ordinal()] yields the same constant as mPushStatus; it is only used for the
            // log text.
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }
        // Native takes autoFocus first, in a different argument order from this method.
        mNativeAlivcLivePusher.setCameraFocus(autoFocus, x, y);
    }

    @Override
    public int getAudioEffectPlayoutVolume(int audioEffectId) {
        logUnsupportedAPICall("getAudioEffectPlayoutVolume");
        return -1;
    }

    @Override
    public int getAudioEffectPublishVolume(int audioEffectId) {
        logUnsupportedAPICall("getAudioEffectPublishVolume");
        return -1;
    }

    @Override
    public int getBGMCurrentPosition() {
        // Background music position is not tracked here; -1 is returned every time.
        return -1;
    }

    @Override
    public int getBGMDuration() {
        return -1;
    }

    @Override
    public AlivcLiveVideoCodecManufacturer getCurrentEncoderManufacturer(boolean mainStream) {
        logUnsupportedAPICall("getCurrentEncoderManufacturer");
        return AlivcLiveVideoCodecManufacturer.UNKNOWN;
    }

    @Override
    public int getCurrentExposure() {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] getCurrentExposure");
        if (null == mNativeAlivcLivePusher) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return -1;
        }
        if ((mPushStatus != AlivcLivePushStats.PREVIEWED) && (mPushStatus != AlivcLivePushStats.PUSHED)) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return -1;
        }
        // -1 is returned on every failed precondition, so a real exposure value of -1 cannot be
        // told apart from an error.
        return mNativeAlivcLivePusher.getCurrentExposureCompensation();
    }

    @Override
    public int getCurrentZoom() throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] getCurrentZoom");
        if (null == mNativeAlivcLivePusher) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return -1;
        }
        if ((mPushStatus != AlivcLivePushStats.PREVIEWED) && (mPushStatus != AlivcLivePushStats.PUSHED)) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return -1;
        }
        return mNativeAlivcLivePusher.getCameraCurrentZoom();
    }

    /**
     * 获取直播编号
     *
     * @return 一次推流的编号
     */
    @Override
    public String getLiveTraceId() {
        // Returns null before init, when there is no native pusher to hold a trace id.
        return null == mNativeAlivcLivePusher ? null : mNativeAlivcLivePusher.getPusherTraceId();
    }

    @Override
    public AlivcLivePushStatsInfo getLivePushStatsInfo() throws IllegalStateException {
        AlivcLivePushStatsInfo publisherStatsInfo = null;
        if (null != mNativeAlivcLivePusher) {
            AlivcLivePushStatsInfo ps = new AlivcLivePushStatsInfo();
            // Native returns a text record like "key:value|key:value"; an empty or null record
            // yields null rather than an empty stats object.
            String info = mNativeAlivcLivePusher.getPerformanceInfo();
            if (info == null || "".equals(info)) {
                return null;
            }
            Map<String, String> infoMap = new HashMap<>();
            StringTokenizer tokenizer = new StringTokenizer(info, "|");
            while (tokenizer.hasMoreTokens()) {
                // Each pair splits on ':'. A key with no value is stored as null, and an empty
                // segment between two '|' is skipped by the tokenizer; a later duplicate key
                // overwrites the earlier one.
                StringTokenizer tokenizer1 = new StringTokenizer(tokenizer.nextToken(), ":");
                infoMap.put(tokenizer1.nextToken(), tokenizer1.hasMoreTokens() ? tokenizer1.nextToken() : null);
            }
            // Any exception while parsing stops filling the rest of the fields, but the partly
            // filled object is still returned.
            try {
                ps.videoCaptureFps = MapParser.getIntValue(infoMap, "mVideoCaptureFps");
                ps.audioEncodeBitrate = MapParser.getIntValue(infoMap, "mAudioEncodeBitrate");
                ps.videoRenderFps = MapParser.getIntValue(infoMap, "mVideoRenderingFPS");
                ps.audioEncodeFps = MapParser.getIntValue(infoMap, "mAudioEncodeFps");
                // The native integer is used as an index into the encode-mode enum; an index out
                // of range throws and is caught below.
                ps.videoEncodeMode = AlivcEncodeModeEnum.values()[MapParser.getIntValue(infoMap, "mPresetVideoEncoderMode")];
                ps.videoEncodeBitrate = MapParser.getIntValue(infoMap, "mVideoEncodeBitrate");
                ps.videoEncodeFps = MapParser.getIntValue(infoMap, "mVideoEncodedFps");
                ps.totalFramesOfEncodedVideo = MapParser.getLongValue(infoMap, "mTotalFramesOfEncodedVideo");
                ps.totalTimeOfEncodedVideo = MapParser.getLongValue(infoMap, "mTotalTimeOfEncodedVideo");
                ps.videoEncodeParam = MapParser.getIntValue(infoMap, "mPresetVideoEncoderBitrate");
                ps.audioUploadBitrate = MapParser.getIntValue(infoMap, "mAudioUploadBitrate");
                ps.videoUploadBitrate = MapParser.getIntValue(infoMap, "mVideoUploadBitrate");
                ps.audioPacketsInUploadBuffer = MapParser.getIntValue(infoMap, "mAudioPacketsInBuffer");
                ps.videoPacketsInUploadBuffer = MapParser.getIntValue(infoMap, "mVideoPacketsInBuffer");
                ps.videoUploadFps = MapParser.getIntValue(infoMap, "mVideoUploadedFps");
                ps.audioUploadFps = MapParser.getIntValue(infoMap, "mAudioUploadingPacketsPerSecond");
                ps.currentUploadedVideoFramePts = MapParser.getLongValue(infoMap, "mCurrentlyUploadedVideoFramePts");
                ps.currentUploadedAudioFramePts = MapParser.getLongValue(infoMap, "mCurrentlyUploadedAudioFramePts");
                ps.previousVideoKeyFramePts = MapParser.getLongValue(infoMap, "mPreviousKeyFramePts");
                // The same two native keys fill both the buffer fields and the queue fields below.
                ps.lastVideoPtsInBuffer = MapParser.getLongValue(infoMap, "mLastVideoFramePTSInQueue");
                ps.lastAudioPtsInBuffer = MapParser.getLongValue(infoMap, "mLastAudioFramePTSInQueue");
                ps.totalSizeOfUploadedPackets = MapParser.getLongValue(infoMap, "mTotalSizeOfUploadedPackets");
                ps.totalTimeOfUploading = MapParser.getLongValue(infoMap, "mTotalTimeOfPublishing");
                ps.totalFramesOfUploadedVideo = MapParser.getLongValue(infoMap, "mTotalFramesOfVideoUploaded");
                ps.totalDurationOfDroppingVideoFrames = MapParser.getLongValue(infoMap, "mDropDurationOfVideoFrames");
                ps.totalTimesOfDroppingVideoFrames = MapParser.getLongValue(infoMap, "mTotalDroppedTimes");
                ps.totalTimesOfDisconnect = MapParser.getIntValue(infoMap, "mTotalNetworkDisconnectedTimes");
                ps.totalTimesOfReconnect = MapParser.getIntValue(infoMap, "mTotalNetworkReconnectedTimes");
                ps.videoDurationFromCaptureToUpload = MapParser.getIntValue(infoMap, "mVideoDurationFromCaptureToUpload");
                ps.audioDurationFromCaptureToUpload = MapParser.getIntValue(infoMap, "mAudioDurationFromCaptureToUpload");
                ps.currentUploadPacketSize = MapParser.getIntValue(infoMap, "mCurrentUploadingPacketSize");
                ps.maxSizeOfVideoPacketsInBuffer = MapParser.getIntValue(infoMap, "mMaxVideoPacketSize");
                ps.maxSizeOfAudioPacketsInBuffer = MapParser.getIntValue(infoMap, "mMaxAudioPacketSize");

                ps.lastVideoFramePTSInQueue = MapParser.getLongValue(infoMap, "mLastVideoFramePTSInQueue");
                ps.lastAudioFramePTSInQueue = MapParser.getLongValue(infoMap, "mLastAudioFramePTSInQueue");
                ps.avPTSInterval = MapParser.getLongValue(infoMap, "mAvPTSInterval");
                ps.audioFrameInEncodeBuffer = MapParser.getIntValue(infoMap, "mAudioFramesInEncoderQueue");
                ps.videoFramesInEncodeBuffer = MapParser.getIntValue(infoMap, "mVideoFramesInEncoderQueue");
                ps.videoFramesInRenderBuffer = MapParser.getIntValue(infoMap, "mVideoFramesInRenderQueue");
                ps.videoRenderConsumingTimePerFrame = MapParser.getIntValue(infoMap, "mVideoRenderConsumingTimePerFrame");
                ps.totalDroppedAudioFrames = MapParser.getIntValue(infoMap, "mTotalDroppedAudioFrames");
                ps.rtt = MapParser.getIntValue(infoMap, "mRtt");
                ps.videoLostRate = MapParser.getIntValue(infoMap, "mVideoLostRate");
                ps.audioLostRate = MapParser.getIntValue(infoMap, "mAudioLostRate");
                ps.videoReSendBitRate = MapParser.getIntValue(infoMap, "mVideoReSendBitRate");
                ps.audioReSendBitRate = MapParser.getIntValue(infoMap, "mAudioReSendBitRate");
                ps.videoEncodingWidth = MapParser.getIntValue(infoMap, "mVideoEncodingWidth");
                ps.videoEncodingHeight = MapParser.getIntValue(infoMap, "mVideoEncodingHeight");
                ps.videoEncodingGopSize = MapParser.getIntValue(infoMap, "mVideoEncodingGopSize");
                ps.audioCapturingSampleRate = MapParser.getIntValue(infoMap, "mAudioCapturingSampleRate");
                ps.audioCaptureVolume = MapParser.getIntValue(infoMap, "mAudioCaptureVolume");

                // CPU and memory come from the system, not from the native record.
                ps.cpu = (float) SystemInfo.getCpuUsage(mContext);
                ps.memory = SystemInfo.getProcessMemoryMb(mContext);

                // publish type is taken from the prefix of the push URL
                if (!TextUtils.isEmpty(mPushUrl)) {
                    if (mPushUrl.startsWith(LiveStreamAnnotations.AlivcLiveStreamRtmp.getPrefix())) {
                        ps.publishType = LiveStreamAnnotations.AlivcLiveStreamRtmp.getPublishType();
                    } else if (mPushUrl.startsWith(LiveStreamAnnotations.AlivcLiveStreamRts.getPrefix())) {
                        ps.publishType = LiveStreamAnnotations.AlivcLiveStreamRts.getPublishType();
                    }
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // null is returned only when there is no native pusher or the record is empty.
            publisherStatsInfo = ps;
        }
        return publisherStatsInfo;
    }

    @Override
    public int getMaxZoom() throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] getMaxZoom");
        if (null == mNativeAlivcLivePusher) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return -1;
        }
        if ((mPushStatus != AlivcLivePushStats.PREVIEWED) && (mPushStatus != AlivcLivePushStats.PUSHED)) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return -1;
        }
        return mNativeAlivcLivePusher.getCameraMaxZoom();
    }

    @Override
    public String getParameter(String key) {
        // Pusher doesn't support get parameter, just return an empty string
        logUnsupportedAPICall("getParameter");
        // An empty string is returned for every key, never null.
        return "";
    }
    /**
     * 获取推流地址
     */
    @Override
    public String getPushUrl() {
        // The query part is removed from the stored URL before it is returned.
        return UrlUtils.removeQuery(mPushUrl);
    }

    /**
     * 获取支持的最大曝光值
     *
     * @return 支持的最大曝光值
     */
    @Override
    public int getSupportedMaxExposure() {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] getSupportedMaxExposure");
        if (null == mNativeAlivcLivePusher) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return -1;
        }
        if ((mPushStatus != AlivcLivePushStats.PREVIEWED) && (mPushStatus != AlivcLivePushStats.PUSHED)) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return -1;
        }
        return mNativeAlivcLivePusher.getMaxExposureCompensation();
    }

    /**
     * 获取支持的最小曝光值
     *
     * @return 支持的最小曝光值
     */
    @Override
    public int getSupportedMinExposure() {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] getSupportedMinExposure");
        if (null == mNativeAlivcLivePusher) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return -1;
        }
        if ((mPushStatus != AlivcLivePushStats.PREVIEWED) && (mPushStatus != AlivcLivePushStats.PUSHED)) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return -1;
        }
        return mNativeAlivcLivePusher.getMinExposureCompensation();
    }

}
