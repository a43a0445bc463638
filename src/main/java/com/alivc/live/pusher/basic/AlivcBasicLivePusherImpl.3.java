package com.alivc.live.pusher.basic;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.text.TextUtils;
import com.alivc.live.annotations.LiveStreamAnnotations;
import com.alivc.live.biz.api.LivePusherApi;
import com.alivc.live.biz.logreport.HeartbeatReport;
import com.alivc.live.biz.logreport.PushStartEvent;
import com.alivc.live.biz.logreport.RtsPushStartEvent;
import com.alivc.live.biz.logreport.core.LiveEventReporter;
import com.alivc.live.biz.utils.BluetoothHelper;
import com.alivc.live.biz.utils.CallbackHandler;
import com.alivc.live.biz.utils.MapParser;
import com.alivc.live.biz.utils.NtpClient;
import com.alivc.live.biz.utils.SystemInfo;
import com.alivc.live.pusher.AlivcEncodeModeEnum;
import com.alivc.live.pusher.AlivcLivePushBGMListener;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushExternalAudioStreamConfig;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePushStatsInfo;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcSnapshotListener;
import com.alivc.live.pusher.CalledByNative;
import com.alivc.live.pusher.RenderContextListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import org.webrtc.utils.AlivcLog;

@CalledByNative
class AlivcBasicLivePusherImpl implements LivePusherApi {

    // Static Variables ---------------------------------------------------
    private static BasicLivePusherJNI mNativeAlivcLivePusher = null;

    protected BluetoothHelper mBluetoothHelper;

    // Private Variables ---------------------------------------------------
    private WeakReference<AlivcLivePusher> mWeakAlivcLivePusher = null;
    // Variables ---------------------------------------------------
    private AlivcLivePushStats mPushStatus = AlivcLivePushStats.IDLE;
    private final CallbackHandler<AlivcLivePushInfoListener> pushInfoCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcLivePushErrorListener> pushErrorCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcLivePushNetworkListener> pushNetworkCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcLivePushBGMListener> pushBGMCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcSnapshotListener> pushSnapshotCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<RenderContextListener> pusherRenderContextCallbackHandler = new CallbackHandler<>();

    private Context mContext = null;
    private AlivcLivePushConfig mAlivcLivePushConfig = null;
    private String mPushUrl = null;
    private int mBGMVolume = 50;
    private int mCaptureVolume = 50;
    private boolean mMute = false;

    private org.webrtc.utils.b.c mTelephonyUtil = null;
    private boolean registeredCallback = false;
    private LiveEventReporter mLiveEventReporter = null;

    private long mTimeStamp = -1;
    private int mExpiryTime = -1;

    private int mDynamicAddsonCount = 0;

    private int mTimeCount = 0;

    private ScheduledExecutorService mScheduledExecutorService = null;

    /**
     * Mute overrides the stored level without changing it, so unmuting brings back the previous
     * volume.
     */
    private int getBGMVolume() {
        return mMute ? 0 : mBGMVolume;
    }

    private boolean getBlueToothHeadSetOn() {
        return mBluetoothHelper != null && mBluetoothHelper.isConnected();
    }

    private int getCaptureVolume() {
        return mMute ? 0 : mCaptureVolume;
    }

    /**
     * Returns the auth_key value of the push URL, or "" when the URL has no auth_key parameter
     * after its first character.
     */
    private String getFormatString(String url) {
        String ret = "";
        int start = url.indexOf("auth_key=");
        // Requires start > 0, so a URL that begins with "auth_key=" is treated like one without it
        // and yields "".
        if (start > 0) {
            String sNew = url.substring(start);
            int end = sNew.indexOf("-");
            if (end > 0) {
                // Skips the 9 characters of "auth_key=", so for "auth_key=1700000000-0-0-abc" this
                // yields "1700000000", the text up to the first '-'.
                ret = sNew.substring(9, end);
            } else {
                ret = sNew.substring(9);
            }
        }

        return ret;
    }

    private boolean getHeadSetPlugOn() {
        return BasicLivePusherJNI.headSetOn;
    }

    /**
     * Joins the native pusher info with CPU and memory usage; returns null when the native pusher
     * is absent.
     */
    private String getHeartBeatInfo() {
        if (mNativeAlivcLivePusher == null) {
            return null;
        }
        String heartBeatInfo = mNativeAlivcLivePusher.getPusherInfo();
        heartBeatInfo += ",cpu:" + SystemInfo.getCpuUsage(mContext);
        heartBeatInfo += ",mem:" + SystemInfo.getMemoryUsage(mContext);

        return heartBeatInfo;

    }

    /**
     * Reads only the image bounds without decoding pixels; returns {0, 0} if decoding throws.
     */
    private int[] getImageWidthHeight(String path) {
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(path, ops);
        } catch (Exception e) {
            return new int[]{0, 0};
        }
        return new int[]{ops.outWidth, ops.outHeight};
    }


    /**
     * Returns null once the owning pusher has been garbage collected, so listeners may be passed
     * null.
     */
    private synchronized AlivcLivePusher getLivePusherReference() {
        return mWeakAlivcLivePusher != null ? mWeakAlivcLivePusher.get() : null;
    }

    /**
     * Looks up the current time off the calling thread, then stores the seconds left until the
     * URL's auth_key expires in mExpiryTime.
     */
    private void getNetworkTime() {
        ScheduledThreadPoolExecutor scheduledExc = new ScheduledThreadPoolExecutor(1, new ThreadFactory() {
            private AtomicInteger threadCounter = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName("LivePusher-NTP-Time-Thread " + threadCounter.getAndIncrement());
                return thread;
            }
        });
        scheduledExc.execute(new Runnable() {

            @Override
            public void run() {
                // Tries the NTP lookup up to three times and keeps the first positive result,
                // divided by 1000 into seconds.
                for (int i = 0; i < 3; i++) {
                    mTimeStamp = getTimeFromNtpServer("time.pool.aliyun.com");
                    if (mTimeStamp > 0) {
                        mTimeStamp = mTimeStamp / 1000;
                        break;
                    }
                }
                // Falls back to the device clock in seconds when every NTP attempt returned -1.
                if (mTimeStamp < 0) {
                    mTimeStamp = System.currentTimeMillis() / 1000;
                }

                // mExpiryTime stays at -1 when the URL carries no auth_key timestamp; for example
                // 1700000300 - 1700000000 gives 300 seconds.
                if (getTimestamp(mPushUrl) != -1) {
                    mExpiryTime = (int) (getTimestamp(mPushUrl) - mTimeStamp);
                }
            }
        });
    }

    /**
     * Parses the native performance string into a map; returns null when the native pusher is
     * missing or the string is null or empty.
     */
    private Map<String, String> getPerformanceMap() {
        if (mNativeAlivcLivePusher == null) {
            return null;
        }
        Map<String, String> infoMap = null;
        String performanceInfo = mNativeAlivcLivePusher.getPerformanceInfo();

        // Format: "key:value|key:value|..."
        if (performanceInfo != null && !"".equals(performanceInfo)) {
            infoMap = new HashMap<String, String>();
            StringTokenizer stokenKeyValue = new StringTokenizer(performanceInfo, "|");
            while (stokenKeyValue.hasMoreTokens()) {
                StringTokenizer stokenInfo = new StringTokenizer(stokenKeyValue.nextToken(), ":");
                // A pair with no ':' is stored with a null value rather than skipped.
                infoMap.put(stokenInfo.nextToken(), stokenInfo.hasMoreTokens() ? stokenInfo.nextToken() : null);
            }
            return infoMap;
        }
        return null;
    }

    /**
     * Gives -1 when syncing with the server fails, which the caller treats as a failed attempt.
     */
    private long getTimeFromNtpServer(String server) {
        AlivcLog.d("", "get time from " + server);
        NtpClient ntpClient = new NtpClient();
        return ntpClient.syncOffset(server, 1000) ? ntpClient.getTimeOffset() : -1L;
    }

    /**
     * Returns the expiry timestamp carried in the push URL's auth_key, or -1 when there is none.
     */
    private int getTimestamp(String url) {
        int timeStamp = -1;
        String formatString = getFormatString(url);

        // Only a run of at least 10 digits is read as a timestamp; anything shorter or containing
        // other characters leaves the result at -1.
        if (formatString.length() >= 10 && (TextUtils.isDigitsOnly(formatString))) {
            // Parsing goes through long before narrowing to int, so a value beyond the int range
            // wraps instead of throwing.
            timeStamp = new Long(Long.valueOf(formatString)).intValue();
        }
        return timeStamp;
    }

    private void logUnsupportedAPICall(String apiName) {
        AlivcLog.e("AlivcLivePusherBasicImpl", String.format("[API-Pusher] %s failed! %s", apiName, "In basic mode, this API is not supported!"));
    }

    private void registerCallbackHandlers() {
        // BGM and render-context callbacks use DEFAULT mode, while all other listeners are called
        // in SUB mode.
        pushInfoCallbackHandler.setThreadMode(CallbackHandler.ThreadMode.SUB);
        pushErrorCallbackHandler.setThreadMode(CallbackHandler.ThreadMode.SUB);
        pushNetworkCallbackHandler.setThreadMode(CallbackHandler.ThreadMode.SUB);
        pushBGMCallbackHandler.setThreadMode(CallbackHandler.ThreadMode.DEFAULT);
        pushSnapshotCallbackHandler.setThreadMode(CallbackHandler.ThreadMode.SUB);
        pusherRenderContextCallbackHandler.setThreadMode(CallbackHandler.ThreadMode.DEFAULT);
    }

    /**
     * The same receiver gets both headset plug and becoming-noisy broadcasts, and the flag records
     * that it must be unregistered later.
     */
    private void registerHeadsetPlugReceiver() {
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction(Intent.ACTION_HEADSET_PLUG);
        mContext.registerReceiver(mHeadsetPlugReceiver, headsetFilter);

        IntentFilter audioFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        mContext.registerReceiver(mHeadsetPlugReceiver, audioFilter);

        registeredCallback = true;
    }

    // Mutes the native pusher while a phone call rings or is active, unmutes it when the call ends.
    private void registerTelephony() {
        mTelephonyUtil = new org.webrtc.utils.b.c();
        mTelephonyUtil.a(mContext, new org.webrtc.utils.b.b() {
            @Override
            public void a() {
                AlivcLog.i("AlivcLivePusherBasicImpl", "onCallStateRinging");
                if (mNativeAlivcLivePusher != null) {
                    mNativeAlivcLivePusher.setMute(true);
                }
            }

            @Override
            public void b() {
                AlivcLog.i("AlivcLivePusherBasicImpl", "onCallStateOffHook");
                if (mNativeAlivcLivePusher != null) {
                    mNativeAlivcLivePusher.setMute(true);
                }
            }

            @Override
            public void c() {
                AlivcLog.i("AlivcLivePusherBasicImpl", "onCallStateIdle");
                if (mNativeAlivcLivePusher != null) {
                    mNativeAlivcLivePusher.setMute(false);
                }
            }
        });
    }

    /**
     * Reports nothing when no performance data is available.
     */
    private void reportStartPushEvent(boolean isRts, boolean isSuccess) {
        PushStartEvent.Params pushStartParam = new PushStartEvent.Params();
        Map<String, String> performanceMap = getPerformanceMap();
        if (performanceMap != null) {

            pushStartParam.success = isSuccess;
            pushStartParam.videoDuration = MapParser.getIntValue(performanceMap, "mVideoDurationFromCaptureToUpload");
            pushStartParam.audioDuration = MapParser.getIntValue(performanceMap, "mAudioDurationFromCaptureToUpload");
            // Drops the first 11 characters of the resolution enum's name, so only the part after
            // that prefix is reported.
            pushStartParam.resolution = mAlivcLivePushConfig.getResolution().toString().substring(11);
            pushStartParam.audioChannels = mAlivcLivePushConfig.getAudioChannels() == 1 ? "single" : "dual";
            pushStartParam.audioOnly = mAlivcLivePushConfig.isAudioOnly();
            pushStartParam.videoOnly = mAlivcLivePushConfig.isVideoOnly();
            pushStartParam.hardEncode = (mAlivcLivePushConfig.getVideoEncodeMode().equals(AlivcEncodeModeEnum.Encode_MODE_HARD));
            pushStartParam.watermarkCount = mAlivcLivePushConfig.getWaterMarkInfos().size();
            pushStartParam.pushMirror = mAlivcLivePushConfig.isPushMirror();
            pushStartParam.fps = mAlivcLivePushConfig.getFps();
            pushStartParam.initialBitrate = mAlivcLivePushConfig.getInitialVideoBitrate();
            pushStartParam.targetBitrate = mAlivcLivePushConfig.getTargetVideoBitrate();
            pushStartParam.minBitrate = mAlivcLivePushConfig.getMinVideoBitrate();
            pushStartParam.audioSampleRate = mAlivcLivePushConfig.getAudioSampleRate().getAudioSampleRate();
            pushStartParam.previewOrientation = mAlivcLivePushConfig.getPreviewOrientation();
            pushStartParam.cameraType = mAlivcLivePushConfig.getCameraType();
            pushStartParam.flash = mAlivcLivePushConfig.isFlash();
            pushStartParam.connectRetryCount = mAlivcLivePushConfig.getConnectRetryCount();
            pushStartParam.connectRetryInterval = mAlivcLivePushConfig.getConnectRetryInterval();
            pushStartParam.previewMirror = mAlivcLivePushConfig.isPreviewMirror();
            pushStartParam.videoGop = mAlivcLivePushConfig.getVideoEncodeGop();

            // Total retry time in seconds, for example 5 retries times 1000 ms gives 5.
            pushStartParam.connectRetryTimeoutSec = mAlivcLivePushConfig.getConnectRetryCount() * mAlivcLivePushConfig.getConnectRetryInterval() / 1000;
            if (isRts) {
                mLiveEventReporter.report(RtsPushStartEvent.SCENE, RtsPushStartEvent.EVENT_TYPE, RtsPushStartEvent.toMap(pushStartParam));

            } else {
                mLiveEventReporter.report(PushStartEvent.SCENE, PushStartEvent.EVENT_TYPE, PushStartEvent.toMap(pushStartParam));
            }
        }
    }

    /**
     * Only acts on a push URL with the RTS prefix: it swaps in the RTMP prefix, marks the status
     * as ERROR, stops, rebuilds the native pusher and pushes again over RTMP.
     */
    private void rtsDownToRtmp() {
        AlivcLog.w("AlivcLivePusherBasicImpl", "rts downgrade to rtmp");
        if (!TextUtils.isEmpty(mPushUrl) && mPushUrl.startsWith(LiveStreamAnnotations.AlivcLiveStreamRts.getPrefix())) {
            AlivcLog.w("AlivcLivePusherBasicImpl", "pre url: " + mPushUrl);
            mPushUrl = mPushUrl.replaceFirst(LiveStreamAnnotations.AlivcLiveStreamRts.getPrefix(), LiveStreamAnnotations.AlivcLiveStreamRtmp.getPrefix());
            AlivcLog.w("AlivcLivePusherBasicImpl", "after url: " + mPushUrl);
            mPushStatus = AlivcLivePushStats.ERROR;
            stopPush();

            // Release then init resets the native pusher before the restart, since the same static
            // instance is reused.
            if (mNativeAlivcLivePusher != null) {
                mNativeAlivcLivePusher.release();
                mNativeAlivcLivePusher.init();
            }

            startPushAsync(mPushUrl);
        }
    }

    /**
     * Every failed check only logs and returns, and nothing is thrown despite the declared
     * exceptions.
     */
    private void sendMessageInternal(String message, int repeatCount, int delayTimeMs, boolean keyFrameOnly, boolean priority) throws IllegalStateException, IllegalArgumentException {
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        if (!mNativeAlivcLivePusher.isPushing()) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Status error, status should be PUSHED");
            return;
        }

        // Messages must be non-empty and at most 4000 characters; anything else is logged and
        // dropped.
        if (TextUtils.isEmpty(message) || message.length() > 4000) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "The maximum length is 4000");
            return;
        }

        mNativeAlivcLivePusher.addSeiInfo(message, repeatCount, delayTimeMs, keyFrameOnly, priority);
    }

    private int setIntelligentDenoiseInternal(boolean enable) {
        int ret = -1;

        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return ret;
        }

        // Denoise acts on audio, so it is refused in video-only mode and -1 is returned.
        if (mAlivcLivePushConfig.isVideoOnly()) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Audio denoise can not be used on the video only mode!");
            return ret;
        }

        if (enable) {
            ret = mNativeAlivcLivePusher.startNativeIntelligentDenoise();
        } else {
            ret = mNativeAlivcLivePusher.stopNativeIntelligentDenoise();
        }

        AlivcLog.i("AlivcLivePusherBasicImpl", "setIntelligentDenoiseInternal " + enable + ", return " + ret);
        return ret;
    }

    /**
     * Starts a single repeating task, run at once and then every 2000 ms; it does nothing if one
     * is already running, so repeated calls do not stack tasks.
     */
    private void startScheduleExecutor() {
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newScheduledThreadPool(2);
            mScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    mTimeCount++;

                    // Five ticks of 2000 ms make the auth and heartbeat checks run every 10
                    // seconds, while statistics go out on every tick.
                    if (mTimeCount == 5) {
                        // The expiry check only runs once a time has been obtained, since
                        // mTimeStamp is -1 until then.
                        if (mTimeStamp != -1) {
                            // Under 60 seconds left, listeners are asked for a new URL on every
                            // 10-second cycle until mExpiryTime is renewed.
                            if (mExpiryTime < 60) {
                                AlivcLog.w("AlivcLivePusherBasicImpl", "[CBK-PushNetwork] onPushURLAuthenticationOverdue");
                                String ret = pushNetworkCallbackHandler.transform(new CallbackHandler.Transformer<AlivcLivePushNetworkListener, String>() {
                                    @Override
                                    public String apply(AlivcLivePushNetworkListener alivcLivePushNetworkListener) {
                                        return alivcLivePushNetworkListener.onPushURLAuthenticationOverdue(getLivePusherReference());
                                    }
                                }, null);
                                // Reconnects only when a listener returned a non-empty URL that
                                // differs from the current one.
                                if (!TextUtils.isEmpty(ret) && !ret.equals(mPushUrl)) {
                                    reconnectPushAsync(ret);
                                }
                            } else {
                                // Counts the remaining seconds down by 5 per 10-second cycle, so
                                // for example 300 reaches 60 after 48 cycles.
                                mExpiryTime = mExpiryTime - 5;
                            }
                        }

                        HeartbeatReport.Info activeInfo = new HeartbeatReport.Info();
                        activeInfo.info  = getHeartBeatInfo();
                        mLiveEventReporter.report(HeartbeatReport.SCENE, HeartbeatReport.EVENT_TYPE, HeartbeatReport.toMap(activeInfo));
                        mTimeCount = 0;
                    }

                    final AlivcLivePushStatsInfo statsInfo = getLivePushStatsInfo();
                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener alivcLivePushInfoListener) {
                            alivcLivePushInfoListener.onPushStatistics(getLivePusherReference(), statsInfo);
                        }
                    });
                }
            }, 0, 2000, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Shuts the timer down, forces it down if it has not stopped within the wait, and always
     * clears the field so startScheduleExecutor can create a new one.
     */
    private void stopScheduleExecutor() {
        try {
            if (mScheduledExecutorService != null) {
                mScheduledExecutorService.shutdown();
                // The wait is given in microseconds, so in practice shutdownNow follows almost at
                // once unless the task has already stopped.
                if (!mScheduledExecutorService.awaitTermination(1000, TimeUnit.MICROSECONDS)) {
                    mScheduledExecutorService.shutdownNow();
                }
                mScheduledExecutorService = null;
            }
        } catch (InterruptedException e) {
            if (mScheduledExecutorService != null) {
                mScheduledExecutorService.shutdownNow();
            }
            mScheduledExecutorService = null;
            e.printStackTrace();
        }
    }

    private void unregisterCallbackHandlers() {
        pushInfoCallbackHandler.clearCallbacks();
        pushErrorCallbackHandler.clearCallbacks();
        pushNetworkCallbackHandler.clearCallbacks();
        pushBGMCallbackHandler.clearCallbacks();
        pushSnapshotCallbackHandler.clearCallbacks();
        pusherRenderContextCallbackHandler.clearCallbacks();
    }

    private void unregisterTelephony() {
        if (mTelephonyUtil != null) {
            // Stops listening for call state changes.
            mTelephonyUtil.a();
        }
        mTelephonyUtil = null;
    }

    @Override
    public int addDynamicsAddons(String file, float x, float y, float width, float height) throws IllegalArgumentException {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] addDynamicsAddons: " +
                file + ", " + x + ", " + y + ", " + width + ", " + height);

        if (mNativeAlivcLivePusher == null) {
            return -1;
        }

        // Position and size are fractions of the frame and each must lie in [0, 1].
        if (x < 0 || x > 1 || y < 0 || y > 1 || width < 0 || width > 1 || height < 0 || height > 1) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "addDynamicsAddons failed! x, y, w, h should in range [0~1.0f]");
            return -1;
        }

        // 最多可添加三个.
        if (mDynamicAddsonCount >= 3) {
            return -1;
        }
        mDynamicAddsonCount++;
        // The current time in milliseconds times 1000 is passed as a microsecond timestamp.
        return mNativeAlivcLivePusher.addDynamicsAddons(file, System.currentTimeMillis() * 1000, 0, x, y, width, height, 0, false);
    }

    @Override
    public int addExternalAudioStream(AlivcLivePushExternalAudioStreamConfig config) {
        logUnsupportedAPICall("addExternalAudioStream");
        return -1;
    }

}
