/*
 * Implements the basic-mode live pusher API on top of one native pusher object
 * (BasicLivePusherJNI). Init checks the licence and the config, hooks audio routing, headset,
 * telephony, app foreground and log-config listeners, and then builds the native pusher with a
 * listener that turns native codes into status changes, listener callbacks and log reports. Public
 * methods check that init has run and that mPushStatus allows the call, call native, and update
 * mPushStatus; several async calls set an interim status that a later native event settles. While
 * pushing, a two-second scheduled task delivers statistics, sends a heartbeat report every fifth
 * tick and watches the push URL's auth expiry. The code expects init first, then preview and push,
 * with destroy undoing what init registered; many calls basic mode lacks only log and return -1,
 * false or null.
 */
package com.alivc.live.pusher.basic;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.alivc.component.player.BGMPlayerJNI;
import com.alivc.live.annotations.AlivcLiveMode;
import com.alivc.live.biz.api.LivePusherApi;
import com.alivc.live.biz.logreport.core.LiveEventReporter;
import com.alivc.live.biz.manager.LogConfigManager;
import com.alivc.live.biz.utils.AppFrontBackHelper;
import com.alivc.live.biz.utils.BluetoothHelper;
import com.alivc.live.biz.utils.CallbackHandler;
import com.alivc.live.pusher.AlivcLivePushBGMListener;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushLogLevel;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcSnapshotListener;
import com.alivc.live.pusher.CalledByNative;
import com.alivc.live.pusher.PlayStatus;
import com.alivc.live.pusher.RenderContextListener;
import com.alivc.live.pusher.SurfaceStatus;
import com.alivc.live.pusher.WaterMarkInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.locks.ReentrantLock;
import org.webrtc.utils.AlivcLog;
import com.alivc.live.biz.logreport.AdjustBitrateReport;
import com.alivc.live.biz.logreport.AdjustFpsReport;
import com.alivc.live.biz.logreport.ConnectFailReport;
import com.alivc.live.biz.logreport.ConnectionLostReport;
import com.alivc.live.biz.logreport.FirstFramePushedReport;
import com.alivc.live.biz.logreport.NetworkPoorReport;
import com.alivc.live.biz.logreport.NetworkRecoveryReport;
import com.alivc.live.biz.logreport.PacketLossReport;
import com.alivc.live.biz.logreport.PushDelayReport;
import com.alivc.live.biz.logreport.PushPausedReport;
import com.alivc.live.biz.logreport.PushRestartedReport;
import com.alivc.live.biz.logreport.PushResumedReport;
import com.alivc.live.biz.logreport.PushStartedReport;
import com.alivc.live.biz.logreport.PushStoppedReport;
import com.alivc.live.biz.logreport.ReconnectFailReport;
import com.alivc.live.biz.logreport.ReconnectStartReport;
import com.alivc.live.biz.logreport.ReconnectSuccessReport;
import com.alivc.live.biz.logreport.ReportEventType;
import com.alivc.live.biz.logreport.SdkCrashReport;
import com.alivc.live.biz.logreport.SdkErrorReport;
import com.alivc.live.biz.logreport.SendDataTimeoutReport;
import com.alivc.live.biz.logreport.SystemErrorReport;
import com.alivc.live.biz.manager.LicenseManager;
import com.alivc.live.biz.utils.MapParser;
import com.alivc.live.pusher.AlivcEncodeModeEnum;
import com.alivc.live.pusher.AlivcLivePushConstants;
import com.alivc.live.pusher.AlivcLivePushInstance;
import com.alivc.live.pusher.AlivcLivePushMonitorLevel;
import java.util.Iterator;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import com.alivc.live.annotations.LiveStreamAnnotations;
import com.alivc.live.biz.logreport.HeartbeatReport;
import com.alivc.live.biz.logreport.PushStartEvent;
import com.alivc.live.biz.logreport.RtsPushStartEvent;
import com.alivc.live.biz.utils.NtpClient;
import com.alivc.live.biz.utils.SystemInfo;
import com.alivc.live.pusher.AlivcLivePushExternalAudioStreamConfig;
import com.alivc.live.pusher.AlivcLivePushStatsInfo;
import java.util.StringTokenizer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import android.graphics.Bitmap;
import com.alivc.live.annotations.AlivcLiveAudioSource;
import com.alivc.live.annotations.AlivcLiveVideoCodecManufacturer;
import com.alivc.live.biz.logreport.ReportConstants;
import com.alivc.live.biz.utils.UrlUtils;
import com.alivc.live.pusher.AlivcImageFormat;
import com.alivc.live.pusher.AlivcLiveAudioFrameObserverConfig;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcSoundFormat;
import android.view.Surface;
import com.alivc.live.biz.logreport.PauseEventReport;
import com.alivc.live.biz.logreport.StartPushEventReport;
import com.alivc.live.player.annotations.AlivcLivePlayVideoStreamType;
import com.alivc.live.pusher.AlivcEncodeType;
import com.alivc.live.pusher.AlivcLiveAudioEffectConfig;
import com.alivc.live.pusher.AlivcLivePushAudioFrame;
import com.alivc.live.pusher.AlivcLivePushVideoConfig;
import com.alivc.live.pusher.AlivcLivePusherRawDataSample;
import com.alivc.component.custom.AlivcLivePushCustomAudioFilter;
import com.alivc.component.custom.AlivcLivePushCustomDetect;
import com.alivc.component.custom.AlivcLivePushCustomFilter;
import com.alivc.live.annotations.AlivcLiveAudioEffectBeautifyMode;
import com.alivc.live.annotations.AlivcLiveAudioEffectEqualizationBandFrequency;
import com.alivc.live.annotations.AlivcLiveAudioEffectReverbParamType;
import com.alivc.live.annotations.AlivcLiveAudioProfileQualityMode;
import com.alivc.live.annotations.AlivcLiveChannelProfile;
import com.alivc.live.biz.logreport.BgmLoopReport;
import com.alivc.live.biz.logreport.EarsBackReport;
import com.alivc.live.biz.logreport.ResumeReport;
import com.alivc.live.pusher.AlivcLivePushAudioEffectReverbMode;
import com.alivc.live.pusher.AlivcLivePushAudioEffectVoiceChangeMode;
import com.alivc.live.annotations.AlivcLiveMuteLocalAudioMode;
import com.alivc.live.annotations.AlivcLiveVideoMirrorMode;
import com.alivc.live.biz.logreport.BgmLogEvent;
import com.alivc.live.biz.logreport.FlashLogEvent;
import com.alivc.live.biz.logreport.MuteLogEvent;
import com.alivc.live.biz.logreport.MuteStartLogEvent;
import com.alivc.live.pusher.AlivcLiveBGMConfig;
import com.alivc.live.pusher.AlivcLivePushAudioFrameListener;
import com.alivc.live.pusher.AlivcLiveTranscodingConfig;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import android.widget.FrameLayout;
import com.alivc.live.biz.logreport.PreviewLogEvent;
import com.alivc.live.biz.logreport.StopPreviewLogEvent;
import com.alivc.live.biz.logreport.PushStatsLogEvent;
import com.alivc.live.biz.logreport.CameraSwitchLogEvent;
import com.alivc.live.pusher.AlivcLiveLocalRecordConfig;
import com.alivc.live.pusher.AlivcLiveNetworkQualityProbeConfig;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;

/**
 * 基础推流功能实现
 */
/**
 * 直播推流器类的Basic版本实现。
 */
@CalledByNative
class AlivcBasicLivePusherImpl implements LivePusherApi {

    /**
     * Log tag; the many calls that pass the literal string use this same text, so both kinds of
     * line end up under one tag.
     */
    private static final String TAG = "AlivcLivePusherBasicImpl";

    /**
     * Same wording that logUnsupportedAPICall writes into its message, where it appears as a
     * literal rather than through this constant.
     */
    private static final String ERROR_TIP_API_NOT_SUPPORT = "In basic mode, this API is not supported!";

    /**
     * The only message code mHandler is sent, posted with a delay on each native reconnect-success
     * event; removeMessages with this code runs before each send, on reconnect failure, on a
     * successful reconnectPushAsync and in doDestroy, so at most one is pending at a time.
     */
    private static final int MESSAGE_RECONNECT_SUCCESS = 0x12; //18
    /**
     * Upper bound on SEI text length in sendMessageInternal: a 4000-character message is passed on
     * to native, a 4001-character one is dropped with a log.
     */
    private static final int MAX_CHATS = 4000;

    /**
     * Static, so it is shared by every instance of this class. The most recent init replaces it.
     */
    // Static Variables ---------------------------------------------------
    /**
     * native 层的basic推流器对象
     */
    private static BasicLivePusherJNI mNativeAlivcLivePusher;

    // Private Variables ---------------------------------------------------
    private WeakReference<AlivcLivePusher> mWeakAlivcLivePusher = null;
    /**
     * 调用JNI之前需要获取的锁
     */
    private final ReentrantLock mCallMethodLock = new ReentrantLock(true);

    /**
     * 标识是否已经完成初始化
     */
    private volatile boolean isInitialized = false;

    // Variables ---------------------------------------------------
    /**
     * 推流状态
     */
    private AlivcLivePushStats mPushStatus = AlivcLivePushStats.IDLE;
    /**
     * 背景音乐播放状态
     */
    private PlayStatus mPlayStats = PlayStatus.IDLE;
    /**
     * Starts as success and changes only in the native event listener: to the reconnect-fail
     * error, to the error of one of the connect-failure codes, or to the error for the code of any
     * unmatched error. Destroy does not reset it, and getLastError returns it as is.
     */
    private AlivcLivePushError mLastError = AlivcLivePushError.ALIVC_COMMON_RETURN_SUCCESS;
    /**
     * Created by LogWhenGoBackOrFront(app, true) during init and unregistered and nulled by the
     * false call in doDestroy, so it exists only between the two.
     */
    private AppFrontBackHelper mAppFrontBackHelper;
    /**
     * One handler per listener kind. The set...Listener methods replace the single BGM, error,
     * info and network callbacks, while render-context and snapshot listeners are added;
     * registerCallbackHandlers sets each handler's thread mode during init and
     * unregisterCallbackHandlers empties them in doDestroy.
     */
    private final CallbackHandler<AlivcLivePushInfoListener> pushInfoCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcLivePushErrorListener> pushErrorCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcLivePushNetworkListener> pushNetworkCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcLivePushBGMListener> pushBGMCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcSnapshotListener> pushSnapshotCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<RenderContextListener> pusherRenderContextCallbackHandler = new CallbackHandler<>();

    /**
     * Follows the preview surface through mPreviewCallback: UNINITED until the first
     * surfaceCreated, then CREATED, CHANGED and DESTROYED, and RECREATED when a destroyed surface
     * comes back. Only the step from DESTROYED to RECREATED hands a new surface to native.
     */
    private SurfaceStatus mSurfaceStatus = SurfaceStatus.UNINITED;

    /**
     * 预览View的引用
     */
    // Preview
    private SurfaceView mPreviewView = null;
    /**
     * Set in initBehindLicence; the headset receiver and the Bluetooth listener both call it
     * without a null check, which holds because both are registered only after it is assigned.
     */
    private AudioManager mAudioManager = null;
    /**
     * Set by doInit and nulled by doDestroy; registering receivers, the statistics code and the
     * heartbeat pass it on, and doDestroy needs it to reach the Application before it is cleared.
     */
    private Context mContext = null;
    /**
     * 推流配置类对象的引用
     */
    private AlivcLivePushConfig mAlivcLivePushConfig = null;
    /**
     * Filled in initBehindLicence with every AlivcLivePushError keyed by its code, so the native
     * listener can turn an int code back into an error object; it is emptied by doDestroy and
     * filled again by the next init.
     */
    private Map<Integer, AlivcLivePushError> mErrorMap = new HashMap<Integer, AlivcLivePushError>();
    /**
     * 当前的推流地址
     */
    private String mPushUrl = null;

    /**
     * Last values given to setBGMVolume and setCaptureVolume, on the scale before native's
     * division by 10; the default 50 would map to 5. They are read back only through getBGMVolume
     * and getCaptureVolume for the BGM log events.
     */
    private int mBGMVolume = 50;
    private int mCaptureVolume = 50;
    /**
     * Set by setMute after the native call; while true, getBGMVolume and getCaptureVolume report 0
     * without touching the stored volumes. The telephony callbacks do not change it.
     */
    private boolean mMute = false;
    /**
     * Created by registerTelephony during init and stopped and nulled by unregisterTelephony in
     * doDestroy.
     */
    private org.webrtc.utils.b.c mTelephonyUtil = null;
    /**
     * Set by registerHeadsetPlugReceiver so that doDestroy knows a receiver is registered and
     * unregisters it once.
     */
    private boolean registeredCallback = false;
    /**
     * Created per init with a listener that mirrors the wired-headset receiver; doDestroy releases
     * it but keeps the field, and getBlueToothHeadSetOn reads its connection state for the
     * ears-back report.
     */
    protected BluetoothHelper mBluetoothHelper;
    /**
     * 是否处于重连状态
     */
    private boolean isReconnect = false;

    /**
     * 事件上报
     */
    private LiveEventReporter mLiveEventReporter = null;

    /**
     * Same 2000 ms as the period literal in startScheduleExecutor; with that spacing the
     * statistics go out every two seconds and the heartbeat, on every fifth tick, every ten
     * seconds.
     */
    private static final long SCHEDULED_EXECUTOR_SERVICE_PERIOD = 2000;
    /**
     * Same 1000 ms as the timeout literal getTimeFromNtpServer hands to NtpClient.syncOffset.
     */
    private static final int NTP_TIME_OUT_MILLISECOND = 1000;
    /**
     * Seconds value produced by the worker in getNetworkTime, or the device clock in seconds when
     * no NTP attempt succeeds. It is -1 until a getNetworkTime run completes, and the scheduler
     * skips the URL expiry check while it is -1.
     */
    private long mTimeStamp = -1;
    /**
     * Seconds left before the push URL's auth timestamp, computed as URL timestamp minus
     * mTimeStamp: a URL timestamp of 5000 with mTimeStamp 4000 gives 1000. It keeps its old value
     * when the URL holds no usable timestamp, and the scheduler counts it down.
     */
    private int mExpiryTime = -1;

    /**
     * Cap on watermarks that addWaterMark(String, ...) hands to native; a fourth call is skipped
     * without a log.
     */
    private static final int AlivcLiveMaxWatermarkCount = 3;
    /**
     * Cap on addons addDynamicsAddons hands to native; the fourth call returns -1 while three are
     * counted.
     */
    private static final int MAX_DYNAMIC_ADDSON_COUNT = 3;
    /**
     * 当前动态添加的addons数量
     */
    private int mDynamicAddsonCount = 0;
    /**
     * Tick counter of the scheduled task, running 1 to 5 and reset after the fifth tick's
     * heartbeat.
     */
    private int mTimeCount = 0;
    /**
     * Counts watermarks handed to native; it only grows in this class and also gates
     * setWatermarkVisible.
     */
    private int mWatermarkCount = 0;
    /**
     * Null while no periodic task exists; startScheduleExecutor creates one only when it is null
     * and stopScheduleExecutor nulls it, so repeated starts never stack tasks.
     */
    private ScheduledExecutorService mScheduledExecutorService = null;
    private static final float TEXTURE_RANGE_MIN = 0.0f;
    private static final float TEXTURE_RANGE_MAX = 1.0f;
    /**
     * Nine characters long, the same count getFormatString skips with substring(9) to reach the
     * value after the key.
     */
    private static final String AUTH_KEY = "auth_key=";

    /**
     * 记录屏幕录制的状态
     */
    /**
     * screen record
     */
    protected enum ScreenRecordState {
        SCREEN_RECORD_NONE,
        SCREEN_RECORD_NORMAL,
        SCREEN_RECORD_CAMERA_START,
        SCREEN_RECORD_CAMERA_MIX_START
    }

    /**
     * Screen-capture sub-state: a successful push or reconnect with MediaProjection data sets
     * NORMAL, startCamera moves NORMAL to CAMERA_START, startCameraMix moves CAMERA_START to
     * CAMERA_MIX_START, stopCameraMix goes back to CAMERA_START and stopCamera to NORMAL.
     */
    private ScreenRecordState mScreenStatus = ScreenRecordState.SCREEN_RECORD_NONE;

    /**
     * Runs on the main looper. handleMessage does not look at msg.what; the only message this
     * class sends is MESSAGE_RECONNECT_SUCCESS, posted 500 ms after a native reconnect-success
     * event, so onReconnectSucceed reaches network listeners on the main thread once per burst of
     * success events.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            AlivcLog.i(TAG, "[CBK-PushNetwork] onReconnectSucceed");
            // Clearing the flag re-arms the reconnect-start branch, so the next native
            // reconnect-start event fires onReconnectStart again.
            isReconnect = false;
            pushNetworkCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushNetworkListener >() {
                @Override
                public void accept(AlivcLivePushNetworkListener listener) {
                    listener.onReconnectSucceed(getLivePusherReference());
                }
            });
        }
    };

    /**
     * Synchronized like getLivePusherReference and setLivePusherReference, so a callback that
     * reads the reference never sees it between clear() and the null assignment.
     */
    private synchronized void clearLivePusherReference() {
        if (mWeakAlivcLivePusher != null) {
            mWeakAlivcLivePusher.clear();
            mWeakAlivcLivePusher = null;
        }
    }

    /**
     * Tears down in a fixed order: status first, then the app-state helper while mContext is still
     * set, the native pusher, the receivers and helpers, the scheduler, and last the references,
     * listeners and reporter. It is called from destroy, which holds mCallMethodLock around it.
     */
    private void doDestroy() throws IllegalStateException{
        // Returns without releasing anything when the status is already IDLE; destroy still clears
        // isInitialized after this returns.
        if (mPushStatus == AlivcLivePushStats.IDLE) {
            AlivcLog.e(TAG, "status error current state is already " +
                    AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        // Set before anything is released, so a repeated doDestroy stops at the IDLE check above.
        mPushStatus = AlivcLivePushStats.IDLE;

        // unregister app back or front state
        LogWhenGoBackOrFront((Application) mContext.getApplicationContext(), false);

        // The native pusher is released here but the static field is nulled only after the
        // scheduler has stopped.
        if (null != mNativeAlivcLivePusher) {
            mNativeAlivcLivePusher.release();
        }

        // Reset so the three-addon limit in addDynamicsAddons counts from zero after the next
        // init.
        mDynamicAddsonCount = 0;
        if (registeredCallback) {
            // unregisterReceiver throws when the receiver is not registered; the exception is
            // logged and registeredCallback is cleared either way.
            try {
                mContext.unregisterReceiver(mHeadsetPlugReceiver);
            }
            catch (Exception e){
                AlivcLog.e(TAG, "unregisterReceiver exception");
            }
            registeredCallback = false;
        }


        if (mBluetoothHelper != null) {
            mBluetoothHelper.release();
        }
        // Stops the telephony helper if init created it and clears the field.
        unregisterTelephony();

        // Stops the statistics, heartbeat and expiry task before the native reference goes away.
        stopScheduleExecutor();

        // From here the null checks in the public methods turn calls into logged no-ops until the
        // next init.
        mNativeAlivcLivePusher = null;
        // Listeners set before this point are dropped, so an app must set them again after a later
        // init.
        unregisterCallbackHandlers();
        mPreviewView = null;
        mContext = null;
        mAlivcLivePushConfig = null;
        // The error map is emptied, and the preview callback and the handler are kept, so a later
        // init fills the map again and previews and reconnects as the first one did.
        mErrorMap.clear();
        // Pending reconnect-success messages are dropped, so onReconnectSucceed can never reach
        // listeners after destroy.
        if(mHandler != null) {
            mHandler.removeMessages(MESSAGE_RECONNECT_SUCCESS);
        }

        // Released and nulled; most public methods check the reporter for null before reporting.
        if (null != mLiveEventReporter) {
            mLiveEventReporter.release();
            mLiveEventReporter = null;
        }

        // Undoes the BGMPlayerJNI.setContext(mContext) call made at the end of initBehindLicence.
        BGMPlayerJNI.setContext(null);

        // From now on getLivePusherReference returns null, so any late listener call receives a
        // null pusher.
        clearLivePusherReference();

        //SDK调用destroy方法后清除config所注册的观察者
        LogConfigManager.registerObserver(AlivcLiveMode.AlivcLiveBasicMode, null);
    }

    /**
     * Forwards log setting changes to the static BasicLivePusherJNI setters, so they apply to the
     * native side as a whole rather than to this instance. doInit registers it for basic mode and
     * doDestroy replaces it with null. Each method ignores a null config, and the level and
     * directory methods also ignore a null level or an empty path.
     */
    private final LogConfigManager.ConfigObserver sOnConfigurationUpdateObserver =
            new LogConfigManager.ConfigObserver() {

                @Override
                public void onConsoleChanged(LogConfigManager.LogConfiguration config) {
                    if (null != config) {
                        BasicLivePusherJNI.setConsoleEnabled(config.consoleEnabled);
                    }
                }

                @Override
                public void onLogLevelChanged(LogConfigManager.LogConfiguration config) {
                    if (null != config && null != config.logLevel) {
                        BasicLivePusherJNI.setLogLevel(config.logLevel.getLevel());
                    }
                }

                @Override
                public void onDirPathChanged(LogConfigManager.LogConfiguration config) {
                    if (null != config && !TextUtils.isEmpty(config.fileLogDirPath)) {
                        BasicLivePusherJNI.setLogDirPath(config.fileLogDirPath, config.maxPartFileSizeInKB);
                    }
                } };


    /**
     * With register true it creates a new AppFrontBackHelper and hooks it to the Application; with
     * false it unregisters and drops the helper. The listener tells native the app went to the
     * background (true) or came back (false), and does nothing while the native pusher is null.
     */
    private void LogWhenGoBackOrFront(Application app, boolean register) {
        if (register) {
            mAppFrontBackHelper = new AppFrontBackHelper();
            mAppFrontBackHelper.register(app, new AppFrontBackHelper.AppStateListener() {
                @Override
                public void onAppBecomeActive() {
                    if (null != mNativeAlivcLivePusher) {
                        AlivcLog.i(TAG, "applicationWillBecomeActive");
                        mNativeAlivcLivePusher.setAppBackgroundState(false);
                    }
                }

                @Override
                public void onAppResignActive() {
                    if (null != mNativeAlivcLivePusher) {
                        AlivcLog.i(TAG, "applicationWillResignActive");
                        mNativeAlivcLivePusher.setAppBackgroundState(true);
                    }
                }
            });
        } else {
            if (mAppFrontBackHelper != null) {
                mAppFrontBackHelper.unregister(app);
                mAppFrontBackHelper = null;
            }
        }
    }

    /**
     * Added to the preview SurfaceHolder only after native startPreview accepted that holder's
     * surface. Each method does nothing while mPreviewView is null, as after destroy or after
     * startPush from INIT cleared it.
     */
    private SurfaceHolder.Callback mPreviewCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            AlivcLog.d(TAG, "Preview surface changed");
            if (null != mPreviewView) {
                mSurfaceStatus = SurfaceStatus.CHANGED;
                if (null != mNativeAlivcLivePusher) {
                    // Passes the orientation stored in the config, not one set later through
                    // setPreviewOrientation; the config is read without a null check, and
                    // doDestroy nulls it in the same pass as mPreviewView.
                    mNativeAlivcLivePusher.notifySurfaceChange(holder.getSurface(), mAlivcLivePushConfig.getPreviewOrientation());
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            AlivcLog.d(TAG, "Preview surface created");
            if (null != mPreviewView) {
                // The first creation only records CREATED: the surface was already handed to
                // native by startPreview, so there is nothing to announce.
                if (mSurfaceStatus == SurfaceStatus.UNINITED) {
                    mSurfaceStatus = SurfaceStatus.CREATED;
                } else if (mSurfaceStatus == SurfaceStatus.DESTROYED) {
                    // A surface that comes back after surfaceDestroyed is a new Surface object, so
                    // native receives it through notifySurfaceReCreate.
                    mSurfaceStatus = SurfaceStatus.RECREATED;
                    if (null != mNativeAlivcLivePusher) {
                        mNativeAlivcLivePusher.notifySurfaceReCreate(mPreviewView.getHolder()
                                .getSurface());
                    }
                }
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            AlivcLog.d(TAG, "Preview surface destroyed");
            if (null != mPreviewView) {
                if (null != mNativeAlivcLivePusher) {
                    // Native is told before the status flips to DESTROYED, which lets the next
                    // surfaceCreated take the re-create path.
                    mNativeAlivcLivePusher.notifySurfaceDestroy();
                }
                mSurfaceStatus = SurfaceStatus.DESTROYED;
            }
        }
    };

    /**
     * Keeps audio routing and the static BasicLivePusherJNI.headSetOn flag in line with
     * wired-headset plug events and the becoming-noisy broadcast; the Bluetooth listener in
     * initBehindLicence writes the same flag. The flag is updated before the native null check, so
     * it follows the headset even while no native pusher exists.
     */
    private BroadcastReceiver mHeadsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // On becoming noisy, routing falls back to normal mode with the speaker on and the
            // flag is cleared without looking at its old value.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                AlivcLog.d("BluetoothHeadsetUtils", "ACTION_AUDIO_BECOMING_NOISY headset out");
                mAudioManager.setMode(AudioManager.MODE_NORMAL);
                mAudioManager.setSpeakerphoneOn(true);
                BasicLivePusherJNI.headSetOn = false;
                if (null == mNativeAlivcLivePusher) {
                    return;
                }
                mNativeAlivcLivePusher.setHeadSet(false);
            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                // Without a state extra the intent is ignored; reading it anyway would give the
                // default 0 and be taken as an unplug.
                if (!intent.hasExtra("state")) {
                    return;
                }
                // A state of 0 is handled as unplug and 1 as plug; any other value changes
                // nothing.
                if (0 == intent.getIntExtra("state", 0)) {
                    AlivcLog.d("BluetoothHeadsetUtils", "headset out");
                    mAudioManager.setMode(AudioManager.MODE_NORMAL);
                    mAudioManager.setSpeakerphoneOn(true);
                    //if !headSetOn nothing need to do
                    if (!BasicLivePusherJNI.headSetOn) {
                        return;
                    }
                    BasicLivePusherJNI.headSetOn = false;
                    if (null == mNativeAlivcLivePusher) {
                        return;
                    }
                    mNativeAlivcLivePusher.setHeadSet(false);
                } else if (1 == intent.getIntExtra("state", 0)) {
                    AlivcLog.d("BluetoothHeadsetUtils", "headset in");
                    // On plug only the speaker is turned off; the audio mode is left as it is.
                    mAudioManager.setSpeakerphoneOn(false);
                    BasicLivePusherJNI.headSetOn = true;
                    if (null == mNativeAlivcLivePusher) {
                        return;
                    }
                    mNativeAlivcLivePusher.setHeadSet(true);
                }
            }
        }
    };

    /**
     * add multiple static watermark
     */
    private void addWaterMark() {
        // Called when native reports that preview started, so it runs again on each preview start.
        // Each configured WaterMarkInfo goes through the public addWaterMark(String, ...), which
        // caps the total at three and derives the height from the image; the configured
        // mWaterMarkHeight is not passed on.
        if (null == mAlivcLivePushConfig) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }
        ArrayList<WaterMarkInfo> waterMarkInfos = mAlivcLivePushConfig.getWaterMarkInfos();
        int infoCount = waterMarkInfos.size();
        for (int i = 0; i < infoCount; i++) {
            addWaterMark(waterMarkInfos.get(i).mWaterMarkPath,
                    waterMarkInfos.get(i).mWaterMarkCoordX,
                    waterMarkInfos.get(i).mWaterMarkCoordY,
                    waterMarkInfos.get(i).mWaterMarkWidth);
        }
    }

    /**
     * Config check
     *
     * @param config unchecked AlivcLivePushConfig
     */
    private void checkConfig(AlivcLivePushConfig config) throws IllegalStateException {
        // Checks the config before anything is registered. A null config throws
        // IllegalArgumentException; every other failure throws IllegalStateException with a
        // message naming the field.
        if (null == config) {
            throw new IllegalArgumentException("Invalid parameter, config is null.");
        }
        // Video-only and audio-only together would leave nothing to push, so the pair is refused.
        if (config.isVideoOnly() && config.isAudioOnly()) {
            throw new IllegalStateException("cannot set video only and " +
                    "audio only simultaneously");
        }
        // Target and minimum bitrate must each lie in [100, 5000]: 100 and 5000 pass, 99 and 5001
        // throw.
        if (config.getTargetVideoBitrate() < 100 || config.getTargetVideoBitrate() > 5000) {
            throw new IllegalStateException("video target bitrate error, Range:[100 5000]");
        }
        if (config.getMinVideoBitrate() < 100 || config.getMinVideoBitrate() > 5000) {
            throw new IllegalStateException("video min bitrate error, Range:[100 5000]");
        }
        // The initial bitrate must also be at least the minimum: min 800 with initial 600 throws,
        // min 800 with initial 800 passes.
        if (config.getInitialVideoBitrate() < config.getMinVideoBitrate() ||
                config.getInitialVideoBitrate() < 100 ||
                config.getInitialVideoBitrate() > 5000) {
            throw new IllegalStateException("init bitrate error");
        }

        // Retry count must be 1 to 100 and retry interval 1 to 10000; zero is rejected in both.
        if (config.getConnectRetryCount() <= 0 || config.getConnectRetryCount() > 100) {
            throw new IllegalStateException("connect retry count error, Range:[0 100]");
        }
        if (config.getConnectRetryInterval() <= 0 || config.getConnectRetryInterval() > 10000) {
            throw new IllegalStateException("connect retry interval error, Range:[0 10000]");
        }

        // minFps must be positive and no larger than fps: fps 20 with minFps 25 throws, with
        // minFps 20 passes.
        if (config.getMinFps() <= 0 || config.getMinFps() > config.getFps()) {
            throw new IllegalStateException("fps error");
        }

        // For each watermark, x and y must lie in [0, 1] and width and height in (0, 1]: x 0 with
        // width 1 passes, width 0 or y 1.2 throws.
        for (int i = 0; i < config.getWaterMarkInfos().size(); i++) {
            if (config.getWaterMarkInfos().get(i).mWaterMarkCoordX > 1
                    || config.getWaterMarkInfos().get(i).mWaterMarkWidth > 1
                    || config.getWaterMarkInfos().get(i).mWaterMarkCoordY > 1
                    || config.getWaterMarkInfos().get(i).mWaterMarkHeight > 1) {
                throw new IllegalStateException("watermark param error");
            }
            if (config.getWaterMarkInfos().get(i).mWaterMarkCoordX < 0
                    || config.getWaterMarkInfos().get(i).mWaterMarkWidth <= 0
                    || config.getWaterMarkInfos().get(i).mWaterMarkCoordY < 0
                    || config.getWaterMarkInfos().get(i).mWaterMarkHeight <= 0) {
                throw new IllegalStateException("watermark param error");
            }
        }
    }

    /**
     * Stores context and config, registers the log-config observer and creates the event reporter
     * before the licence checks, so the licence result can be reported even when init fails.
     * Either licence failure throws IllegalStateException and leaves isInitialized false, while
     * the fields set above stay set.
     */
    private void doInit(Context context, AlivcLivePushConfig alivcLivePushConfig) throws IllegalArgumentException, IllegalStateException {
        mContext = context;
        mAlivcLivePushConfig = alivcLivePushConfig;

        LogConfigManager.registerObserver(AlivcLiveMode.AlivcLiveBasicMode, sOnConfigurationUpdateObserver);
        mLiveEventReporter = new LiveEventReporter(mContext, LiveEventReporter.Scene.SCENE_PUSH);
        mLiveEventReporter.setPushSession(this, alivcLivePushConfig);

        // license 检测
        if (!LicenseManager.isLicenseValid()) {
            final String errorMsg = "License not registered! Get HELP from https://help.example/zh/live/developer-reference/integrate-a-push-sdk-license";
            AlivcLog.e("AlivcLivePusherBasicImpl", errorMsg);

            throw new IllegalStateException(errorMsg);
        }

        boolean isPass = LicenseManager.verifyLicense();
        final LicenseManager.LicenseResult lastResult = LicenseManager.getLastResult();
        // The last licence result is reported whether or not verification passed, and before the
        // pass check below.
        if (lastResult != null) {
            ReportEventType.Params params = new ReportEventType.Params();
            params.code = lastResult.code;
            params.message = lastResult.message;
            params.extra = lastResult.extra;
            mLiveEventReporter.report(ReportEventType.TYPE, "license", ReportEventType.buildParams(params));
        }

        // A failed verification throws after the report, so the reporter holds the reason.
        if (!isPass) {
            final String errorMsg = "License not verified! Get HELP from https://help.example/zh/live/developer-reference/integrate-a-push-sdk-license";
            AlivcLog.e("AlivcLivePusherBasicImpl", errorMsg);
            throw new IllegalStateException(errorMsg);
        }
        initBehindLicence(context, alivcLivePushConfig);
    }

    /** The part of doInit behind the licence check (reached only through it, or from tests of this package). */
    void initBehindLicence(Context context, AlivcLivePushConfig alivcLivePushConfig) throws IllegalArgumentException, IllegalStateException {
        // Only a fresh (IDLE) or already initialized (INIT) pusher can run this; a later state
        // such as PREVIEWED or PUSHED throws with the state's name.
        if (mPushStatus != AlivcLivePushStats.IDLE && mPushStatus != AlivcLivePushStats.INIT) {
            throw new IllegalStateException("init state error, current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
        }

        // Runs before anything is registered, so a bad config leaves no receivers, helpers or
        // native object behind.
        checkConfig(alivcLivePushConfig);

        registerCallbackHandlers();

        // Starts from normal mode with the speaker on; the headset receiver and Bluetooth listener
        // registered next change the route when a headset is present.
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);

        mAudioManager.setSpeakerphoneOn(true);
        // ACTION_HEADSET_PLUG is a sticky broadcast, so registering can deliver the current plug
        // state straight away and turn the speaker off again.
        registerHeadsetPlugReceiver();
        registerTelephony();

        // Hooks foreground and background changes of the whole Application to native for the
        // pusher's lifetime.
        LogWhenGoBackOrFront(((Application)context.getApplicationContext()), true);

        mBluetoothHelper = new BluetoothHelper(mContext);
        // Mirrors the wired-headset receiver: headset on turns the speaker off, headset off
        // returns to normal mode with the speaker on, and the shared flag and native are updated
        // in the same way.
        mBluetoothHelper.setListener(new BluetoothHelper.HeadsetListener() {
            @Override
            public void onHeadsetStateChanged(boolean isHeadsetOn) {
                BasicLivePusherJNI.headSetOn = isHeadsetOn;

                if (!isHeadsetOn) {
                    mAudioManager.setMode(AudioManager.MODE_NORMAL);
                    mAudioManager.setSpeakerphoneOn(true);
                } else {
                    mAudioManager.setSpeakerphoneOn(false);
                }

                if (mNativeAlivcLivePusher != null) {
                    mNativeAlivcLivePusher.setHeadSet(isHeadsetOn);
                }
            }
        });

        // Keys every error value by its code so native codes can be turned back into
        // AlivcLivePushError objects; if two values shared a code, the later one would stay in the
        // map.
        for (AlivcLivePushError value : AlivcLivePushError.values()) {
            mErrorMap.put(value.getCode(), value);
        }

        // The listener maps native codes to actions in one if-else chain, so the first matching
        // branch wins; codes come from both AlivcLivePushError and PusherEvent, and the meaning of
        // arg1 to arg8 depends on the branch. Codes that match no branch reach the error handling
        // at the end, and several known codes are deliberately left empty.
        mNativeAlivcLivePusher = new BasicLivePusherJNI(mContext, alivcLivePushConfig, new BasicLivePusherJNI.NativeEventListener() {
            @Override
            public void onNativeEvent(int code, String msg, int arg1, int arg2, int arg3, int arg4, int arg5, long arg6, String arg7, String arg8) {
                if (code == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_LIVE_PUSH_NETWORK_TOO_POOR.getCode()) {
                    // Network-poor only notifies listeners and reports; the status is left alone.
                    AlivcLog.w("AlivcLivePusherBasicImpl", "[CBK-PushNetwork] onNetworkPoor");
                    pushNetworkCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushNetworkListener>() {
                        @Override
                        public void accept(AlivcLivePushNetworkListener listener) {
                            listener.onNetworkPoor(getLivePusherReference());
                        }
                    });

                    NetworkPoorReport.Params params = null;
                    mLiveEventReporter.report(NetworkPoorReport.TYPE, NetworkPoorReport.NAME, NetworkPoorReport.buildParams(params));
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_PUSH_NETWORK_RECOVERY.getValue()) {
                    // Network recovery is the counterpart of network-poor: listeners and a report,
                    // no status change.
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushNetwork] onNetworkRecovery");
                    pushNetworkCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushNetworkListener>() {
                        @Override
                        public void accept(AlivcLivePushNetworkListener listener) {
                            listener.onNetworkRecovery(getLivePusherReference());
                        }
                    });

                    NetworkRecoveryReport.Params params = null;
                    mLiveEventReporter.report(NetworkRecoveryReport.TYPE, NetworkRecoveryReport.NAME, NetworkRecoveryReport.buildParams(params));
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_PUSH_RECONNECT_START.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushNetwork] onReconnectStart");
                    // onReconnectStart fires once per reconnect episode; isReconnect is cleared
                    // again by the delayed success message, a reconnect failure or a successful
                    // reconnectPushAsync. The report below is sent on every start event, not only
                    // the first.
                    if (!isReconnect) {
                        isReconnect = true;
                        pushNetworkCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushNetworkListener>() {
                            @Override
                            public void accept(AlivcLivePushNetworkListener listener) {
                                listener.onReconnectStart(getLivePusherReference());
                            }
                        });
                    }

                    ReconnectStartReport.Params params = new ReconnectStartReport.Params();
                    mLiveEventReporter.report(ReconnectStartReport.TYPE, ReconnectStartReport.NAME, ReconnectStartReport.buildParams(params));
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_PUSH_RECONNECT_SUCCESS.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushNetwork] Reconnect Success");
                    // Dropping a pending message before posting a new one collapses several
                    // success events within 500 ms into one onReconnectSucceed, delivered later by
                    // mHandler.
                    if (mHandler != null) {
                        mHandler.removeMessages(MESSAGE_RECONNECT_SUCCESS);
                        mHandler.sendEmptyMessageDelayed(MESSAGE_RECONNECT_SUCCESS, 500);
                    }

                    // A reconnect during PAUSED leaves the status PAUSED; any other status becomes
                    // PUSHED.
                    if (mPushStatus != AlivcLivePushStats.PAUSED) {
                        mPushStatus = AlivcLivePushStats.PUSHED;
                    }

                    ReconnectSuccessReport.Params params = null;
                    mLiveEventReporter.report(ReconnectSuccessReport.TYPE, ReconnectSuccessReport.NAME, ReconnectSuccessReport.buildParams(params));
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_PUSH_CONNECTION_LOST.getValue()) {
                    // Connection lost notifies listeners but leaves the status as it is; reconnect
                    // events that follow decide it.
                    AlivcLog.e("AlivcLivePusherBasicImpl", "[CBK-PushNetwork] onConnectionLost");
                    pushNetworkCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushNetworkListener>() {
                        @Override
                        public void accept(AlivcLivePushNetworkListener listener) {
                            listener.onConnectionLost(getLivePusherReference());
                        }
                    });

                    ConnectionLostReport.Params params = new ConnectionLostReport.Params();
                    // Protocol tag built from arg1 and arg2: arg1 0 with arg2 2 gives rtmp_2, arg1
                    // 1 with arg2 0 gives artc_0.
                    if (arg1 == 0) {
                        params.protocol = "rtmp_";
                    } else if (arg1 == 1) {
                        params.protocol = "artc_";
                    }
                    params.protocol += String.valueOf(arg2);
                    mLiveEventReporter.report(ConnectionLostReport.TYPE, ConnectionLostReport.NAME, ConnectionLostReport.buildParams(params));
                } else if (code == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_RECONNECT_FAIL.getCode()) {
                    AlivcLog.e("AlivcLivePusherBasicImpl", "[CBK-PushNetwork] onReconnectFail");
                    // Reconnect failure ends the episode: the flag is cleared and any pending
                    // success message dropped before listeners hear onReconnectFail.
                    isReconnect = false;
                    if (mHandler != null)
                        mHandler.removeMessages(MESSAGE_RECONNECT_SUCCESS);
                    pushNetworkCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushNetworkListener>() {
                        @Override
                        public void accept(AlivcLivePushNetworkListener listener) {
                            listener.onReconnectFail(getLivePusherReference());
                        }
                    });

                    // ERROR is one of the states reconnectPushAsync, restartPush, resume and
                    // stopPush accept, so the app can recover from here.
                    mPushStatus = AlivcLivePushStats.ERROR;
                    mLastError = AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_RECONNECT_FAIL;

                    ReconnectFailReport.Params params = new ReconnectFailReport.Params();
                    params.code = code;
                    params.message = msg;
                    mLiveEventReporter.report(ReconnectFailReport.TYPE, ReconnectFailReport.NAME, ReconnectFailReport.buildParams(params));
                } else if (code == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_SEND_DATA_TIMEOUT.getCode()) {
                    // Send timeout only notifies listeners and reports; status and last error stay
                    // unchanged.
                    AlivcLog.w("AlivcLivePusherBasicImpl", "[CBK-PushNetwork] onSendDataTimeout");
                    pushNetworkCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushNetworkListener>() {
                        @Override
                        public void accept(AlivcLivePushNetworkListener listener) {
                            listener.onSendDataTimeout(getLivePusherReference());
                        }
                    });

                    SendDataTimeoutReport.Params params = null;
                    mLiveEventReporter.report(SendDataTimeoutReport.TYPE, SendDataTimeoutReport.NAME, SendDataTimeoutReport.buildParams(params));
                } else if (code == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_CONNECT.getCode() ||
                        code == AlivcLivePushError.ALIVC_LIVE_ERROR_SYSTEM_RTMP_OOM.getCode() ||
                        code == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_SETUPURL.getCode() ||
                        code == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_CONNECT_STREAM.getCode() ||
                        code == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_START_PUSH_TIMEOUT.getCode()){
                    // Five connection-level error codes share this path: onConnectFail, status
                    // ERROR and the code's error stored as mLastError.
                    AlivcLog.e("AlivcLivePusherBasicImpl", "[CBK-PushNetwork] onConnectFail");
                    pushNetworkCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushNetworkListener>() {
                        @Override
                        public void accept(AlivcLivePushNetworkListener listener) {
                            listener.onConnectFail(getLivePusherReference());
                        }
                    });

                    mPushStatus = AlivcLivePushStats.ERROR;
                    mLastError = AlivcLivePushError.getErrorByCode(code);

                    ConnectFailReport.Params params = new ConnectFailReport.Params();
                    params.code = code;
                    params.message = msg;
                    mLiveEventReporter.report(ConnectFailReport.TYPE, ConnectFailReport.NAME, ConnectFailReport.buildParams(params));
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_INIT_SUCCESS.getValue()) {
                    // do nothing
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_PREVIEW_STARTED.getValue()) {
                    // Listeners run before the status becomes PREVIEWED; afterwards the configured
                    // watermarks are added, which needs native and config to be set.
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onPreviewStarted");
                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener listener) {
                            listener.onPreviewStarted(getLivePusherReference());
                        }
                    });

                    mPushStatus = AlivcLivePushStats.PREVIEWED;

                    addWaterMark();
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_PREVIEW_STOPED.getValue()) {
                    // Preview stopped returns the status to INIT after the listeners ran.
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onPreviewStopped");
                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener listener) {
                            listener.onPreviewStopped(getLivePusherReference());
                        }
                    });

                    mPushStatus = AlivcLivePushStats.INIT;
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_PUSH_STARTED.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onPushStarted");
                    // The status becomes PUSHED before the listeners run, so a listener calling
                    // getCurrentStatus already sees PUSHED.
                    mPushStatus = AlivcLivePushStats.PUSHED;
                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener listener) {
                            listener.onPushStarted(getLivePusherReference());
                        }
                    });

                    PushStartedReport.Params params = new PushStartedReport.Params();
                    params.url = mPushUrl;
                    mLiveEventReporter.report(PushStartedReport.TYPE, PushStartedReport.NAME, PushStartedReport.buildParams(params));
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_PUSH_STOPED.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onPushStopped");
                    // Push stopped leaves mPushStatus unchanged; the report carries the URL in
                    // use.
                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener listener) {
                            listener.onPushStopped(getLivePusherReference());
                        }
                    });

                    PushStoppedReport.Params params = new PushStoppedReport.Params();
                    params.url = mPushUrl;
                    mLiveEventReporter.report(PushStoppedReport.TYPE, PushStoppedReport.NAME, PushStoppedReport.buildParams(params));
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_PUSH_CRASH.getValue()) {
                    // A crash only produces a report with arg7 and arg8; no listener is told and
                    // the status is kept.
                    AlivcLog.i("AlivcLivePusherBasicImpl", "found SDK crashed!");
                    mLiveEventReporter.report(SdkCrashReport.TYPE, SdkCrashReport.NAME, SdkCrashReport.buildParams(arg7, arg8));
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_GENERAL_MONITOR.getValue()) { // arg6表示事件类型,arg7表示事件名称,arg8表示JSON格式的事件参数
                    // General monitor event: arg6 picks the report topic, arg7 is the event name
                    // and arg8 a JSON object whose fields become string parameters.
                    AlivcLivePushConstants.MonitorType type;
                    // 0 maps to action, 1 to event, 2 to error and 3 to biz; any other value falls
                    // back to event, and the assert fails only when assertions are enabled.
                    switch ((int)arg6) {
                        case 0: {
                            type = AlivcLivePushConstants.MonitorType.action;
                            break;
                        }
                        case 1: {
                            type = AlivcLivePushConstants.MonitorType.event;
                            break;
                        }
                        case 2: {
                            type = AlivcLivePushConstants.MonitorType.error;
                            break;
                        }
                        case 3: {
                            type = AlivcLivePushConstants.MonitorType.biz;
                            break;
                        }
                        default: {
                            type = AlivcLivePushConstants.MonitorType.event; // fallback value
                            assert false;
                            break;
                        }
                    }

                    assert !arg7.isEmpty();

                    Map<String, String> params = new HashMap<>();
                    try {
                        // Each JSON field becomes a string entry, so {"a":1,"b":"x"} gives a=1 and
                        // b=x. Bad JSON is logged and the report goes out with the entries
                        // collected so far, which is none when the text fails to parse.
                        JSONObject jo = new JSONObject(arg8);
                        Iterator<?> keys = jo.keys();
                        while (keys.hasNext()){
                            String key = keys.next().toString();
                            params.put(key,jo.get(key).toString());
                        }
                    } catch (JSONException e) {
                        final String errMsg = "Invalid json object: ";
                        AlivcLog.e("AlivcLivePusherBasicImpl", errMsg + arg8);
                    } catch (Exception e) {
                        final String errMsg = "Unknown exception: ";
                        AlivcLog.e("AlivcLivePusherBasicImpl", errMsg + e.getMessage());
                    }

                    // The topic is looked up by the MonitorType name, so each MonitorType name
                    // must also exist in ReportTopic or valueOf throws.
                    mLiveEventReporter.report(AlivcLivePushConstants.ReportTopic.valueOf(type.name()), arg7, params);
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_PUSH_MEDIAINFO.getValue()) {
                    // do nothing
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_PUSH_DELAY_INFO.getValue()) {
                    // Push delay: the four values go into the report, and arg1 is also written
                    // into the stream as SEI text {"gdelay":arg1}, repeated 10 times with priority
                    // set.
                    PushDelayReport.Params params = new PushDelayReport.Params();
                    params.gdelay = arg1;
                    params.secondDelay = arg2;
                    params.thirdDelay = arg3;
                    params.fourthDelay = arg4;
                    AlivcLog.d("AlivcLivePusherBasicImpl", "AlivcLivePusher push delay");
                    mLiveEventReporter.report(PushDelayReport.TYPE, PushDelayReport.NAME, PushDelayReport.buildParams(params));

                    JSONObject message = new JSONObject();
                    try {
                        message.put("gdelay", arg1);
                        // sendMessageInternal sends only while native reports pushing; otherwise
                        // it logs and returns, so no exception reaches this catch from that case.
                        sendMessageInternal(message.toString(), 10, 0, false, true);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_PUSH_PAUSED.getValue()) {
                    // Paused notifies listeners and reports; pause and pauseScreenCapture have
                    // already set PAUSED.
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onPushPaused");
                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener listener) {
                            listener.onPushPaused(getLivePusherReference());
                        }
                    });

                    PushPausedReport.Params params = null;
                    mLiveEventReporter.report(PushPausedReport.TYPE, PushPausedReport.NAME, PushPausedReport.buildParams(params));
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_PUSH_RESUMED.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onPushResumed");

                    // Resumed becomes PUSHED if native is still pushing, else PREVIEWED; this
                    // settles the RESUMING status set by resumeAsync.
                    if (mNativeAlivcLivePusher.isPushing()) {
                        mPushStatus = AlivcLivePushStats.PUSHED;
                    } else {
                        mPushStatus = AlivcLivePushStats.PREVIEWED;
                    }

                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener listener) {
                            listener.onPushResumed(getLivePusherReference());
                        }
                    });

                    PushResumedReport.Params params = null;
                    mLiveEventReporter.report(PushResumedReport.TYPE, PushResumedReport.NAME, PushResumedReport.buildParams(params));
                } else if (code == AlivcLivePushError.ALIVC_FRAMEWORK_RENDER_FIRST_FRAME_PREVIEWED.getCode()) {
                    // First previewed frame only reaches info listeners; no report and no status
                    // change.
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onFirstFramePreviewed");
                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener listener) {
                            listener.onFirstFramePreviewed(getLivePusherReference());
                        }
                    });
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_PUSH_RESTARTED.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onPushRestarted");
                    // Settles the RESTARTING status set by restartPushAsync before listeners run.
                    mPushStatus = AlivcLivePushStats.PUSHED;

                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener listener) {
                            listener.onPushRestarted(getLivePusherReference());
                        }
                    });

                    PushRestartedReport.Params params = null;
                    mLiveEventReporter.report(PushRestartedReport.TYPE, PushRestartedReport.NAME, PushRestartedReport.buildParams(params));
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_PUSH_DROP_FRAME.getValue()) {
                    // One native drop-frame event is reported as packet loss and raised both as
                    // onPacketsLost and as onDropFrame, the latter with arg1 and arg2.
                    AlivcLog.w("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onDropFrame");
                    AlivcLog.w("AlivcLivePusherBasicImpl", "[CBK-PushNetwork] onPacketsLost");
                    PacketLossReport.Params params = new PacketLossReport.Params();
                    params.primaryValue = arg1;
                    params.secondaryValue = arg2;
                    params.tertiaryValue = arg3;
                    params.quaternaryValue = arg4;
                    mLiveEventReporter.report(PacketLossReport.TYPE, PacketLossReport.NAME, PacketLossReport.buildParams(params));

                    pushNetworkCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushNetworkListener>() {
                        @Override
                        public void accept(AlivcLivePushNetworkListener listener) {
                            listener.onPacketsLost(getLivePusherReference());
                        }
                    });

                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener listener) {
                            listener.onDropFrame(getLivePusherReference(), arg1, arg2);
                        }
                    });
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_ADJUST_BITRATE.getValue()) {
                    AdjustBitrateReport.Params params = new AdjustBitrateReport.Params();
                    // Rates arrive scaled by 1000 and are divided with integer division: arg1
                    // 1200000 becomes 1200, and 999 becomes 0.
                    params.currentBitrate = arg1 / 1000;
                    params.targetBitrate = arg2 / 1000;
                    // Encode and upload totals sum the audio and video entries of the performance
                    // map; without a map they stay unset.
                    Map<String, String> performance = getPerformanceMap();
                    if (performance != null) {
                        params.encodeBitrate = MapParser.getIntValue(performance, "mVideoEncodeBitrate")
                                + MapParser.getIntValue(performance, "mAudioEncodeBitrate");
                        params.uploadBitrate = MapParser.getIntValue(performance, "mAudioUploadBitrate")
                                + MapParser.getIntValue(performance, "mVideoUploadBitrate");
                    }
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onAdjustBitrate: " + params.currentBitrate + ", " + params.targetBitrate);

                    // Reported with level CUT, unlike the other events here, which use report.
                    mLiveEventReporter.reportWithLevel(AdjustBitrateReport.TYPE, AdjustBitrateReport.NAME, AdjustBitrateReport.buildParams(params), AlivcLivePushMonitorLevel.CUT);
                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener listener) {
                            listener.onAdjustBitrate(getLivePusherReference(), arg1 / 1000, arg2 / 1000);
                        }
                    });
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_CHANGE_FPS.getValue()) {
                    // FPS changes pass arg1 and arg2 unchanged as the old and new rate to the
                    // report and to onAdjustFps.
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onAdjustFps: " + arg1 + ", " + arg2);
                    AdjustFpsReport.Params params = new AdjustFpsReport.Params();
                    params.fromFps = arg1;
                    params.toFps = arg2;
                    mLiveEventReporter.report(AdjustFpsReport.TYPE, AdjustFpsReport.NAME, AdjustFpsReport.buildParams(params));
                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener listener) {
                            listener.onAdjustFps(getLivePusherReference(), arg1, arg2);
                        }
                    });
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_CHANGE_RESOLUTION.getValue()) {
                    // do nothing
                } else if (code == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_RTS_DOWN_TO_RTMP.getCode()) {
                    // do nothing
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_PUSH_SENDED_FIRST_AV.getValue()) {
                    // First frame sent: the report carries the whole push configuration, read from
                    // mAlivcLivePushConfig without a null check.
                    FirstFramePushedReport.Params params = new FirstFramePushedReport.Params();
                    params.secondaryValue = arg2;
                    params.primaryValue = arg1;
                    // The resolution name loses its first 11 characters, as in the other reports
                    // that use it.
                    params.resolution = mAlivcLivePushConfig.getResolution().toString().substring(11);
                    params.audioChannels = mAlivcLivePushConfig.getAudioChannels() == 1 ? "single" : "dual";
                    params.audioOnly = mAlivcLivePushConfig.isAudioOnly();
                    params.videoOnly = mAlivcLivePushConfig.isVideoOnly();
                    params.hardEncode = mAlivcLivePushConfig.getVideoEncodeMode().equals(AlivcEncodeModeEnum.Encode_MODE_HARD);
                    params.waterMarkCount = mAlivcLivePushConfig.getWaterMarkInfos().size();
                    params.pushMirror = mAlivcLivePushConfig.isPushMirror();
                    params.fps = mAlivcLivePushConfig.getFps();
                    params.initialVideoBitrate = mAlivcLivePushConfig.getInitialVideoBitrate();
                    params.targetVideoBitrate = mAlivcLivePushConfig.getTargetVideoBitrate();
                    params.minVideoBitrate = mAlivcLivePushConfig.getMinVideoBitrate();
                    params.audioSampleRate = mAlivcLivePushConfig.getAudioSampleRate().getAudioSampleRate();
                    params.previewOrientation = mAlivcLivePushConfig.getPreviewOrientation();
                    params.cameraType = mAlivcLivePushConfig.getCameraType();
                    params.flash = mAlivcLivePushConfig.isFlash();
                    params.connectRetryCount = mAlivcLivePushConfig.getConnectRetryCount();
                    params.connectRetryInterval = mAlivcLivePushConfig.getConnectRetryInterval();
                    params.previewMirror = mAlivcLivePushConfig.isPreviewMirror();
                    params.videoEncodeGop = mAlivcLivePushConfig.getVideoEncodeGop();
                    // Total retry time is count times interval, divided by 1000 with integer
                    // division: 5 retries at 1000 ms give 5, 3 at 500 give 1.
                    params.connectRetryTotalSeconds = mAlivcLivePushConfig.getConnectRetryCount() * mAlivcLivePushConfig.getConnectRetryInterval() / 1000; // millis to seconds
                    mLiveEventReporter.report(FirstFramePushedReport.TYPE, FirstFramePushedReport.NAME, FirstFramePushedReport.buildParams(params));

                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onFirstFramePushed");
                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener listener) {
                            listener.onFirstFramePushed(getLivePusherReference());
                        }
                    });
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_CAPTURE_OPEN_CAMERA_SUCCESS.getValue()) {
                    // do nothing
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_CAPTURE_OPEN_MIC_SUCCESS.getValue()) {
                    // do nothing
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_CAPTURE_CLOSE_CAMERA_SUCCESS.getValue()) {
                    // do nothing
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_OPEN_VIDEO_ENCODER_SUCCESS.getValue()) {
                    // do nothing
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_CAPTURE_VIDEO_SAMPLES_OVERFLOW.getValue()) {
                    // do nothing
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_PUSH_SENDED_SEI.getValue()) {
                    // A sent SEI message only reaches network listeners through onSendMessage.
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushNetwork] onSendMessage");
                    pushNetworkCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushNetworkListener>() {
                        @Override
                        public void accept(AlivcLivePushNetworkListener listener) {
                            listener.onSendMessage(getLivePusherReference());
                        }
                    });
                } else if (code == AlivcLivePushError.ALIVC_PUSHER_ERROR_BGM_OPEN_FAILED.getCode()) {
                    AlivcLog.e("AlivcLivePusherBasicImpl", "[CBK-PushBGM] onOpenFailed");
                    // BGM open failure resets the play state to IDLE before listeners run, then
                    // stops native BGM.
                    mPlayStats = PlayStatus.IDLE;
                    pushBGMCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushBGMListener>() {
                        @Override
                        public void accept(AlivcLivePushBGMListener listener) {
                            listener.onOpenFailed();
                        }
                    });

                    if(mNativeAlivcLivePusher != null) {
                        mNativeAlivcLivePusher.stopBGM();
                    }

                } else if (code == AlivcLivePushError.ALIVC_PUSHER_ERROR_BGM_TIMEOUT.getCode()) {
                    AlivcLog.e("AlivcLivePusherBasicImpl", "[CBK-PushBGM] onDownloadTimeout");
                    // A download timeout resets the play state to IDLE but, unlike open failure,
                    // does not stop native BGM.
                    mPlayStats = PlayStatus.IDLE;
                    pushBGMCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushBGMListener>() {
                        @Override
                        public void accept(AlivcLivePushBGMListener listener) {
                            listener.onDownloadTimeout();
                        }
                    });

                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_BGM_OPEN_SUCCESS.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushBGM] onStarted");
                    // The play state set here is what pauseBGM requires before it calls native.
                    mPlayStats = PlayStatus.STARTED;
                    pushBGMCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushBGMListener>() {
                        @Override
                        public void accept(AlivcLivePushBGMListener listener) {
                            listener.onStarted();
                        }
                    });

                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_BGM_STOP_SUCCESS.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushBGM] onStopped");
                    // STOPPED, like IDLE, lets startBGMAsync report a new BGM start.
                    mPlayStats = PlayStatus.STOPPED;
                    pushBGMCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushBGMListener>() {
                        @Override
                        public void accept(AlivcLivePushBGMListener listener) {
                            listener.onStopped();
                        }
                    });

                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_BGM_PAUSE_SUCCESS.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushBGM] onPaused");
                    // PAUSED is the only state resumeBGM accepts.
                    mPlayStats = PlayStatus.PAUSED;
                    pushBGMCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushBGMListener>() {
                        @Override
                        public void accept(AlivcLivePushBGMListener listener) {
                            listener.onPaused();
                        }
                    });

                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_BGM_RESUME_SUCCESS.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushBGM] onResumed");
                    // Resume success returns the play state to STARTED.
                    mPlayStats = PlayStatus.STARTED;
                    pushBGMCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushBGMListener>() {
                        @Override
                        public void accept(AlivcLivePushBGMListener listener) {
                            listener.onResumed();
                        }
                    });

                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_BGM_COMPLETED.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushBGM] onCompleted");
                    pushBGMCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushBGMListener>() {
                        @Override
                        public void accept(AlivcLivePushBGMListener listener) {
                            listener.onCompleted();
                        }
                    });
                    // The state goes to IDLE after listeners ran, so a listener calling pauseBGM
                    // from onCompleted still sees STARTED.
                    mPlayStats = PlayStatus.IDLE;
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_BGM_PROGRESS.getValue()) {
                    // Progress passes arg1 and arg2 unchanged and does not touch the play state.
                    pushBGMCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushBGMListener>() {
                        @Override
                        public void accept(AlivcLivePushBGMListener listener) {
                            listener.onProgress(arg1, arg2);
                        }
                    });
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_CAPTURE_OPEN_SCREENCAPTURE_SUCCESS.getValue()) {
                    // do nothing
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_CAPTURE_CLOSE_SCREENCAPTURE_SUCCESS.getValue()) {
                    // do nothing
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_GL_CONTEXT_CREATED.getValue()) {
                    // arg6 carries the shared context value handed to render-context listeners,
                    // for both the created and destroyed events.
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PusherRenderContext] onSharedContextCreated");
                    pusherRenderContextCallbackHandler.forEach(new CallbackHandler.Consumer<RenderContextListener>() {
                        @Override
                        public void accept(RenderContextListener listener) {
                            listener.onSharedContextCreated(arg6);
                        }
                    });
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_GL_CONTEXT_DESTROYED.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PusherRenderContext] onSharedContextDestroyed");
                    pusherRenderContextCallbackHandler.forEach(new CallbackHandler.Consumer<RenderContextListener>() {
                        @Override
                        public void accept(RenderContextListener listener) {
                            listener.onSharedContextDestroyed(arg6);
                        }
                    });
                } else {
                    // 系统错误码区间
                    if (code > 805371904 && code < 805437440) {
                        // Codes strictly between the two bounds above are system errors; other
                        // unmatched codes are SDK errors, except the low-performance code, which
                        // is only logged and reported. The message from native is stored on the
                        // matching error object before listeners receive it, and an unknown code
                        // gives them null.
                        if (mErrorMap.get(code) != null) {
                            mErrorMap.get(code).setMsg(msg);
                        }
                        AlivcLog.e("AlivcLivePusherBasicImpl", "[CBK-PushError] onSystemError:" + mErrorMap.get(code));
                        pushErrorCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushErrorListener>() {
                            @Override
                            public void accept(AlivcLivePushErrorListener listener) {
                                listener.onSystemError(getLivePusherReference(), mErrorMap.get(code));
                            }
                        });

                        SystemErrorReport.Params params = new SystemErrorReport.Params();
                        Map<String, String> performance = getPerformanceMap();
                        // The report is sent only when native returns performance data; the
                        // message is filled only for a code found in the map.
                        if (performance != null) {
                            params.totalUploadedSize = MapParser.getLongValue(performance, "mTotalSizeOfUploadedPackets");
                            params.totalPublishTime = MapParser.getLongValue(performance, "mTotalTimeOfPublishing");

                            params.code = code;
                            if (mErrorMap.get(code) != null) {
                                params.message = msg;
                            }

                            mLiveEventReporter.report(SystemErrorReport.TYPE, SystemErrorReport.NAME, SystemErrorReport.buildParams(params));
                        }
                    } else if (code == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_LIVE_PUSH_LOW_PERFORMANCE.getCode()) {
                        // Low performance stores the native message like the other errors but is
                        // logged as a warning.
                        if (mErrorMap.get(code) != null) {
                            mErrorMap.get(code).setMsg(msg);
                        }
                        AlivcLog.w("AlivcLivePusherBasicImpl", "low performance warning:" + mErrorMap.get(code));

                        SdkErrorReport.Params params = new SdkErrorReport.Params();
                        Map<String, String> performance = getPerformanceMap();
                        if (performance != null) {
                            params.totalUploadedSize = MapParser.getLongValue(performance, "mTotalSizeOfUploadedPackets");
                            params.totalPublishTime = MapParser.getLongValue(performance, "mTotalTimeOfPublishing");

                            params.code = code;
                            if (mErrorMap.get(code) != null) {
                                params.message = msg;
                            }

                            mLiveEventReporter.report(SdkErrorReport.TYPE, SdkErrorReport.NAME, SdkErrorReport.buildParams(params));
                        }
                        // Low performance returns here, so it neither calls error listeners nor
                        // sets ERROR or mLastError.
                        return;
                    } else {
                        // Any other unmatched code is treated as an SDK error and passed to
                        // onSDKError with the map's object for it.
                        if (mErrorMap.get(code) != null) {
                            mErrorMap.get(code).setMsg(msg);
                        }
                        AlivcLog.e("AlivcLivePusherBasicImpl", "[CBK-PushError] onSDKError:" + mErrorMap.get(code));
                        pushErrorCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushErrorListener>() {
                            @Override
                            public void accept(AlivcLivePushErrorListener listener) {
                                listener.onSDKError(getLivePusherReference(), mErrorMap.get(code));
                            }
                        });

                        SdkErrorReport.Params params = new SdkErrorReport.Params();
                        Map<String, String> performance = getPerformanceMap();
                        if (performance != null) {
                            params.totalUploadedSize = MapParser.getLongValue(performance, "mTotalSizeOfUploadedPackets");
                            params.totalPublishTime = MapParser.getLongValue(performance, "mTotalTimeOfPublishing");

                            params.code = code;
                            if (mErrorMap.get(code) != null) {
                                params.message = msg;
                            }

                            mLiveEventReporter.report(SdkErrorReport.TYPE, SdkErrorReport.NAME, SdkErrorReport.buildParams(params));
                        }
                    }

                    // Both system and SDK errors end in ERROR with the code's error stored as
                    // mLastError.
                    mPushStatus = AlivcLivePushStats.ERROR;
                    mLastError = AlivcLivePushError.getErrorByCode(code);
                }
            }
        });

        // Native init runs after the listener exists, so its events already have a handler; the
        // status becomes INIT only when init returned without throwing.
        mNativeAlivcLivePusher.init();

        BGMPlayerJNI.setContext(mContext);

        mPushStatus = AlivcLivePushStats.INIT;
        AlivcLog.i("AlivcLivePusherBasicImpl", "initWithConfig: " + alivcLivePushConfig);
        AlivcLog.i("AlivcLivePusherBasicImpl", AlivcLivePushInstance.getSdkBuildInfo());
        AlivcLog.i("AlivcLivePusherBasicImpl", AlivcLivePushInstance.getSdkContextInfo());
    }

    /**
     * Mute makes the BGM report show 0 without changing the stored volume; only the BGM log events
     * read this.
     */
    private int getBGMVolume() {
        return mMute ? 0 : mBGMVolume;
    }

    private boolean getBlueToothHeadSetOn() {
        return mBluetoothHelper != null && mBluetoothHelper.isConnected();
    }

    /**
     * Same rule as getBGMVolume for the capture volume: 0 while muted, the stored value otherwise.
     */
    private int getCaptureVolume() {
        return mMute ? 0 : mCaptureVolume;
    }

    /**
     * Extracts the text after auth_key= up to the next dash: for ...?auth_key=1234567890-0-0-abc
     * it returns 1234567890, with no dash it returns the rest of the URL, and without the key, or
     * with the key at index 0, it returns an empty string.
     */
    private String getFormatString(String url) {
        String ret = "";
        int start = url.indexOf("auth_key=");
        if (start > 0) {
            String sNew = url.substring(start);
            int end = sNew.indexOf("-");
            if (end > 0) {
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
     * Returns native pusher info with CPU and memory appended, as info,cpu:12,mem:300; null once
     * the native pusher is gone.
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
     * inJustDecodeBounds reads only the size, without decoding pixels; an exception gives {0, 0},
     * which addWaterMark treats as unusable.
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
     * Returns null before setLivePusherReference, after destroy, or when the pusher object has
     * been collected; listeners receive that null as their pusher argument.
     */
    private synchronized AlivcLivePusher getLivePusherReference() {
        return mWeakAlivcLivePusher != null ? mWeakAlivcLivePusher.get() : null;
    }

    /**
     * Runs the NTP lookup on a fresh single-thread executor and calls shutdown at once, so the
     * thread ends after the task and the caller does not wait. The worker writes mTimeStamp and
     * mExpiryTime, which the scheduled task reads on later ticks.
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
                // Up to three attempts; the first positive value ends the loop.
                for (int i = 0; i < 3; i++) {
                    mTimeStamp = getTimeFromNtpServer("time.pool.aliyun.com");
                    if (mTimeStamp > 0) {
                        // Divided by 1000 to match the seconds used for the device-time fallback
                        // below and for the URL timestamp.
                        mTimeStamp = mTimeStamp / 1000;
                        break;
                    }
                }
                // Falls back to device time in seconds when no attempt succeeded; a zero from NTP
                // is not negative and is kept.
                if (mTimeStamp < 0) {
                    mTimeStamp = System.currentTimeMillis() / 1000;
                }

                // Expiry is left unchanged when the URL has no usable timestamp; with URL time
                // 5000 and mTimeStamp 4940 it becomes 60.
                if (getTimestamp(mPushUrl) != -1) {
                    mExpiryTime = (int) (getTimestamp(mPushUrl) - mTimeStamp);
                }
            }
        });
        scheduledExc.shutdown();
    }

    /**
     * Splits native performance text of the form key:value|key:value into a map:
     * mRtt:35|mVideoEncodeBitrate:800 gives two entries, and a piece without a colon maps its key
     * to null. StringTokenizer skips empty pieces, and a value that holds another colon keeps only
     * the part before it. Returns null when native is gone or the text is empty.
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
                infoMap.put(stokenInfo.nextToken(), stokenInfo.hasMoreTokens() ? stokenInfo.nextToken() : null);
            }
            return infoMap;
        }
        return null;
    }

    /**
     * Returns the time from NtpClient after a sync within 1000 ms, or -1 when the sync fails.
     */
    private long getTimeFromNtpServer(String server) {
        AlivcLog.d("", "get time from " + server);
        NtpClient ntpClient = new NtpClient();
        return ntpClient.syncOffset(server, 1000) ? ntpClient.getTimeOffset() : -1L;
    }

    /**
     * Turns the auth_key value into an int timestamp: it needs at least 10 characters, all digits,
     * so 1234567890 gives 1234567890 and 123456789 or 12345abcde gives -1. The parsed long is
     * narrowed with intValue.
     */
    private int getTimestamp(String url) {
        int timeStamp = -1;
        String formatString = getFormatString(url);

        if (formatString.length() >= 10 && (TextUtils.isDigitsOnly(formatString))) {
            timeStamp = new Long(Long.valueOf(formatString)).intValue();
        }
        return timeStamp;
    }

    /**
     * Shared logger for API calls basic mode does not support; callers return -1, false, null or
     * nothing right after it.
     */
    private void logUnsupportedAPICall(String apiName) {
        AlivcLog.e("AlivcLivePusherBasicImpl", String.format("[API-Pusher] %s failed! %s", apiName, "In basic mode, this API is not supported!"));
    }

    /**
     * Sets thread modes once per init: info, error, network and snapshot listeners use SUB, BGM
     * and render-context listeners use DEFAULT.
     */
    private void registerCallbackHandlers() {
        pushInfoCallbackHandler.setThreadMode(CallbackHandler.ThreadMode.SUB);
        pushErrorCallbackHandler.setThreadMode(CallbackHandler.ThreadMode.SUB);
        pushNetworkCallbackHandler.setThreadMode(CallbackHandler.ThreadMode.SUB);
        pushBGMCallbackHandler.setThreadMode(CallbackHandler.ThreadMode.DEFAULT);
        pushSnapshotCallbackHandler.setThreadMode(CallbackHandler.ThreadMode.SUB);
        pusherRenderContextCallbackHandler.setThreadMode(CallbackHandler.ThreadMode.DEFAULT);
    }

    /**
     * Registers the same receiver twice, once per filter; the single unregisterReceiver call in
     * doDestroy removes both registrations, and registeredCallback tells doDestroy that the call
     * is needed.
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
        // Created per init. The three callbacks below set native mute directly and leave mMute as
        // it is, so the third one unmutes native even after setMute(true).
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
     * Sends a push-start report built from the config and performance data; nothing is sent when
     * native has no performance data. isRts picks the RTS or the plain event and isSuccess is
     * copied into the report. The retry timeout uses the same integer math as the first-frame
     * report: 5 retries at 2000 ms give 10.
     */
    private void reportStartPushEvent(boolean isRts, boolean isSuccess) {
        PushStartEvent.Params pushStartParam = new PushStartEvent.Params();
        Map<String, String> performanceMap = getPerformanceMap();
        if (performanceMap != null) {

            pushStartParam.success = isSuccess;
            pushStartParam.videoDuration = MapParser.getIntValue(performanceMap, "mVideoDurationFromCaptureToUpload");
            pushStartParam.audioDuration = MapParser.getIntValue(performanceMap, "mAudioDurationFromCaptureToUpload");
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

            pushStartParam.connectRetryTimeoutSec = mAlivcLivePushConfig.getConnectRetryCount() * mAlivcLivePushConfig.getConnectRetryInterval() / 1000;
            if (isRts) {
                mLiveEventReporter.report(RtsPushStartEvent.SCENE, RtsPushStartEvent.EVENT_TYPE, RtsPushStartEvent.toMap(pushStartParam));

            } else {
                mLiveEventReporter.report(PushStartEvent.SCENE, PushStartEvent.EVENT_TYPE, PushStartEvent.toMap(pushStartParam));
            }
        }
    }

    /**
     * Rewrites an RTS URL's prefix to the RTMP prefix and pushes again: status ERROR first so
     * stopPush accepts the call, then stopPush, a native release and init, and startPushAsync with
     * the new URL, which stopPush's PREVIEWED or INIT allows. A URL without the RTS prefix changes
     * nothing.
     */
    private void rtsDownToRtmp() {
        AlivcLog.w("AlivcLivePusherBasicImpl", "rts downgrade to rtmp");
        if (!TextUtils.isEmpty(mPushUrl) && mPushUrl.startsWith(LiveStreamAnnotations.AlivcLiveStreamRts.getPrefix())) {
            AlivcLog.w("AlivcLivePusherBasicImpl", "pre url: " + mPushUrl);
            mPushUrl = mPushUrl.replaceFirst(LiveStreamAnnotations.AlivcLiveStreamRts.getPrefix(), LiveStreamAnnotations.AlivcLiveStreamRtmp.getPrefix());
            AlivcLog.w("AlivcLivePusherBasicImpl", "after url: " + mPushUrl);
            mPushStatus = AlivcLivePushStats.ERROR;
            stopPush();

            if (mNativeAlivcLivePusher != null) {
                mNativeAlivcLivePusher.release();
                mNativeAlivcLivePusher.init();
            }

            startPushAsync(mPushUrl);
        }
    }

    /**
     * Sends text as SEI data through native. It returns with a log when native is missing, not
     * pushing, or the text is empty or longer than 4000 characters; nothing is thrown despite the
     * signature.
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

        if (TextUtils.isEmpty(message) || message.length() > MAX_CHATS) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "The maximum length is 4000");
            return;
        }

        mNativeAlivcLivePusher.addSeiInfo(message, repeatCount, delayTimeMs, keyFrameOnly, priority);
    }

    /**
     * Returns -1 before init or in video-only mode, otherwise the native start or stop result for
     * intelligent denoise.
     */
    private int setIntelligentDenoiseInternal(boolean enable) {
        int ret = -1;

        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return ret;
        }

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
     * Creates the two-thread scheduler only if none exists, so repeated calls from startPush,
     * restartPush and their async forms do not stack tasks. The task runs at once and then every
     * 2000 ms.
     */
    private void startScheduleExecutor() {
        if (mScheduledExecutorService == null) {
            mScheduledExecutorService = Executors.newScheduledThreadPool(2);
            mScheduledExecutorService.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // mTimeCount runs 1 to 5; on the fifth tick, every ten seconds, the expiry
                    // check and the heartbeat run and the count resets.
                    mTimeCount++;

                    if (mTimeCount == 5) {
                        // The expiry check runs only once getNetworkTime has produced a time.
                        if (mTimeStamp != -1) {
                            // Under 60 seconds left, network listeners are asked for a new URL
                            // through transform (null when none answers), and a non-empty URL that
                            // differs from the current one starts reconnectPushAsync. Otherwise 5
                            // is taken off per check: from 70 the checks give 65, 60, 55, and the
                            // fourth asks for a URL.
                            if (mExpiryTime < 60) {
                                AlivcLog.w("AlivcLivePusherBasicImpl", "[CBK-PushNetwork] onPushURLAuthenticationOverdue");
                                String ret = pushNetworkCallbackHandler.transform(new CallbackHandler.Transformer<AlivcLivePushNetworkListener, String>() {
                                    @Override
                                    public String apply(AlivcLivePushNetworkListener alivcLivePushNetworkListener) {
                                        return alivcLivePushNetworkListener.onPushURLAuthenticationOverdue(getLivePusherReference());
                                    }
                                }, null);
                                if (!TextUtils.isEmpty(ret) && !ret.equals(mPushUrl)) {
                                    reconnectPushAsync(ret);
                                }
                            } else {
                                mExpiryTime = mExpiryTime - 5;
                            }
                        }

                        // Heartbeat report on each fifth tick, carrying native info with CPU and
                        // memory.
                        HeartbeatReport.Info activeInfo = new HeartbeatReport.Info();
                        activeInfo.info  = getHeartBeatInfo();
                        mLiveEventReporter.report(HeartbeatReport.SCENE, HeartbeatReport.EVENT_TYPE, HeartbeatReport.toMap(activeInfo));
                        mTimeCount = 0;
                    }

                    // Statistics go to info listeners on every tick; the value is null when native
                    // has no performance text.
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
     * Calls shutdown, waits at most 1000 microseconds, then calls shutdownNow if tasks still run;
     * the field is nulled in both paths so startScheduleExecutor can create a new one. An
     * interrupt while waiting takes the same shutdownNow path.
     */
    private void stopScheduleExecutor() {
        try {
            if (mScheduledExecutorService != null) {
                mScheduledExecutorService.shutdown();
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

    /**
     * Drops every listener of each kind; called from doDestroy, after which the app must set
     * listeners again.
     */
    private void unregisterCallbackHandlers() {
        pushInfoCallbackHandler.clearCallbacks();
        pushErrorCallbackHandler.clearCallbacks();
        pushNetworkCallbackHandler.clearCallbacks();
        pushBGMCallbackHandler.clearCallbacks();
        pushSnapshotCallbackHandler.clearCallbacks();
        pusherRenderContextCallbackHandler.clearCallbacks();
    }

    /**
     * The helper is stopped only if init created it, and the field is cleared either way, so a
     * second call does nothing.
     */
    private void unregisterTelephony() {
        if (mTelephonyUtil != null) {
            // Stops listening for call state changes.
            mTelephonyUtil.a();
        }
        mTelephonyUtil = null;
    }

    /**
     * Adds a dynamic addon at a normalized position. Returns -1 before init, when any of x, y,
     * width or height lies outside [0, 1], or when three addons are counted; otherwise the native
     * result.
     */
    @Override
    public int addDynamicsAddons(String file, float x, float y, float width, float height) throws IllegalArgumentException {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] addDynamicsAddons: " +
                file + ", " + x + ", " + y + ", " + width + ", " + height);

        if (mNativeAlivcLivePusher == null) {
            return -1;
        }

        if (x < 0 || x > 1 || y < 0 || y > 1 || width < 0 || width > 1 || height < 0 || height > 1) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "addDynamicsAddons failed! x, y, w, h should in range [0~1.0f]");
            return -1;
        }

        // 最多可添加三个.
        if (mDynamicAddsonCount >= MAX_DYNAMIC_ADDSON_COUNT) {
            return -1;
        }
        // The counter rises before the native call, whatever it returns; removeDynamicsAddons
        // lowers it and stopPreview, restartPush and doDestroy reset it.
        mDynamicAddsonCount++;
        // The start time is System.currentTimeMillis() times 1000, a microsecond value; the
        // remaining arguments are fixed at 0 and false.
        return mNativeAlivcLivePusher.addDynamicsAddons(file, System.currentTimeMillis() * 1000, 0, x, y, width, height, 0, false);
    }

    /**
     * External audio streams are not available in basic mode: logs and returns -1.
     */
    @Override
    public int addExternalAudioStream(AlivcLivePushExternalAudioStreamConfig config) {
        logUnsupportedAPICall("addExternalAudioStream");
        return -1;
    }

    /**
     * Status as last set by API calls and native events; IDLE before init and after destroy.
     */
    @Override
    public AlivcLivePushStats getCurrentStatus() {
        return mPushStatus;
    }

    /**
     * Last error stored by the native listener; success until one occurs.
     */
    @Override
    public AlivcLivePushError getLastError() {
        return mLastError;
    }

    /**
     * 设置外部音频混音
     *
     * @param audioSource 外部音频解码数据源
     * @param format      外部音频解码数据格式
     * @param trackNum    轨道数
     * @return 结果错误码
     */
    public int addMixAudio(int audioSource, AlivcSoundFormat format, int trackNum) {
        // -1 before init or after destroy; otherwise the native result for the converted sound
        // format.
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
        // -1 before init or after destroy; otherwise the native result with the converted image
        // format and the position values passed unchanged.
        return null == mNativeAlivcLivePusher ? -1 :
                mNativeAlivcLivePusher.addMixVideo(format.getAlivcImageFormat(), videoSource, width, height, position, positionX, positionY, positionZ, hasAlpha);
    }

    /**
     * Bitmap watermarks are not supported in basic mode; the path form below is.
     */
    @Override
    public void addWaterMark(Bitmap bitmap, float x, float y, float width) {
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
        // Adds an image watermark. x, y and width are fractions of the output; the height is
        // derived from the image's aspect ratio and then scaled by the output's width-to-height
        // ratio. A 200x100 image with width 0.2 gives 0.1, then in portrait at 720x1280
        // 0.1*720/1280 = 0.05625. Native receives the size and the centre, x + width/2 and y +
        // height/2. The call is skipped without a log after three watermarks or when the image
        // size reads as 0.
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] addWaterMark: " + path + ", " + x + ", " + y  + ", " + width);
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }
        // 获取图片宽高
        int [] imageWH = getImageWidthHeight(path);
        // 最多添加三张水印
        if (mWatermarkCount < AlivcLiveMaxWatermarkCount && imageWH != null && imageWH[0] != 0 && imageWH[1] != 0) {
            float height = imageWH[1] * width / imageWH[0];
            if (mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_LEFT.getOrientation()
                    || mAlivcLivePushConfig.getPreviewOrientation() == AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT.getOrientation()) {
                height = height * mAlivcLivePushConfig.getHeight() / mAlivcLivePushConfig.getWidth();
            } else {
                height = height * mAlivcLivePushConfig.getWidth() / mAlivcLivePushConfig.getHeight();
            }
            mNativeAlivcLivePusher.addWaterMark(path, width, height, x + width/2, y + height/2);
            // Counts only watermarks handed to native; doDestroy does not reset it.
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
        // Allowed in INIT, PREVIEWED or PUSHED. Reports old and new resolution, stores the new one
        // in the config, sends native the basic-mode width and height, then resends the config's
        // current target and minimum bitrates as a range.
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] changeResolution: " + resolutation);
        if (null == mNativeAlivcLivePusher) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Please execute init first!");
            return;
        }

        if (null == resolutation) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Resolution can not be null!");
            return;
        }

        if (!(mPushStatus == AlivcLivePushStats.PUSHED
                || mPushStatus == AlivcLivePushStats.PREVIEWED)
                && mPushStatus != AlivcLivePushStats.INIT) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "changeResolution can only be called in inited or previewed status");
            return;
        }

        if (mLiveEventReporter != null) {
            ReportConstants.ResolutionParams resolutionParams = new ReportConstants.ResolutionParams();
            // Enum names lose their first 11 characters in the report, as in the push-start and
            // first-frame reports.
            resolutionParams.oldResolution = mAlivcLivePushConfig != null ? mAlivcLivePushConfig.getResolution().toString().substring(11) : "";
            resolutionParams.newResolution = resolutation.toString().substring(11);
            mLiveEventReporter.report(ReportConstants.scene, ReportConstants.eventName, ReportConstants.toMap(resolutionParams));
        }

        if (null != mAlivcLivePushConfig) {
            mAlivcLivePushConfig.setResolution(resolutation);
        }

        mNativeAlivcLivePusher.changeResolution(AlivcResolutionEnum.getResolutionWidth(resolutation, AlivcLiveMode.AlivcLiveBasicMode),
                AlivcResolutionEnum.getResolutionHeight(resolutation, AlivcLiveMode.AlivcLiveBasicMode));
        // 更改分辨率后 更新码率到native端
        if (null != mAlivcLivePushConfig) {
            // The bitrates are read and written back unchanged; native receives min, target and
            // target as the range.
            int targetBitrate = mAlivcLivePushConfig.getTargetVideoBitrate();
            int minBitrate = mAlivcLivePushConfig.getMinVideoBitrate();

            mAlivcLivePushConfig.setTargetVideoBitrate(targetBitrate);
            mAlivcLivePushConfig.setMinVideoBitrate(minBitrate);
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
        // Double-checked: a volatile read rejects repeated calls without locking, and the second
        // check under the fair lock stops two threads from both running doDestroy. isInitialized
        // becomes false even when doDestroy returned early at IDLE.
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] destroy");
        // Judge has been destroyed
        if (!isInitialized) {
            AlivcLog.w("AlivcLivePusherBasicImpl", "already destroyed");
            return;
        }
        mCallMethodLock.lock();
        try {
            if (isInitialized) {
                this.doDestroy();
                isInitialized = false;
                AlivcLog.i("AlivcLivePusherBasicImpl", "destroy: [end]");
            }
        } finally {
            mCallMethodLock.unlock();
        }
    }

    /**
     * Audio frame observers are not available in basic mode: logs and returns -1.
     */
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
        // Like the other camera calls, it needs a native pusher and PREVIEWED or PUSHED; otherwise
        // it logs and returns.
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] focusCameraAtAdjustedPoint: x=" + x + ", y=" + y + ", autoFocus=" + autoFocus);
        if (null == mNativeAlivcLivePusher) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }
        if ((mPushStatus != AlivcLivePushStats.PREVIEWED) && (mPushStatus != AlivcLivePushStats.PUSHED)) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }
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

    /**
     * Not tracked in basic mode: always -1 and, unlike the other unsupported calls, nothing is
     * logged; getBGMDuration below does the same.
     */
    @Override
    public int getBGMCurrentPosition() {
        return -1;
    }

    @Override
    public int getBGMDuration() {
        return -1;
    }

    /**
     * No encoder information in basic mode: logs and returns UNKNOWN.
     */
    @Override
    public AlivcLiveVideoCodecManufacturer getCurrentEncoderManufacturer(boolean mainStream) {
        logUnsupportedAPICall("getCurrentEncoderManufacturer");
        return AlivcLiveVideoCodecManufacturer.UNKNOWN;
    }

    /**
     * Returns -1 before init or outside PREVIEWED and PUSHED; the zoom queries and the min and max
     * exposure queries follow the same rule.
     */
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
        // Null before init and after destroy; otherwise the trace id native gives for the current
        // push.
        return null == mNativeAlivcLivePusher ? null : mNativeAlivcLivePusher.getPusherTraceId();
    }

    @Override
    public AlivcLivePushStatsInfo getLivePushStatsInfo() throws IllegalStateException {
        // Parses the same key:value|key:value text as getPerformanceMap into a new stats object,
        // adds CPU and memory from SystemInfo, and sets publishType from the URL prefix. Returns
        // null when native is gone or has no text.
        AlivcLivePushStatsInfo publisherStatsInfo = null;
        if (null != mNativeAlivcLivePusher) {
            AlivcLivePushStatsInfo ps = new AlivcLivePushStatsInfo();
            String info = mNativeAlivcLivePusher.getPerformanceInfo();
            if (info == null || "".equals(info)) {
                return null;
            }
            Map<String, String> infoMap = new HashMap<>();
            StringTokenizer tokenizer = new StringTokenizer(info, "|");
            while (tokenizer.hasMoreTokens()) {
                StringTokenizer tokenizer1 = new StringTokenizer(tokenizer.nextToken(), ":");
                infoMap.put(tokenizer1.nextToken(), tokenizer1.hasMoreTokens() ? tokenizer1.nextToken() : null);
            }
            // An exception part-way, such as a mode index outside AlivcEncodeModeEnum.values(), is
            // caught and printed; the fields filled so far are kept, the rest keep their defaults,
            // and the object is still returned.
            try {
                ps.videoCaptureFps = MapParser.getIntValue(infoMap, "mVideoCaptureFps");
                ps.audioEncodeBitrate = MapParser.getIntValue(infoMap, "mAudioEncodeBitrate");
                ps.videoRenderFps = MapParser.getIntValue(infoMap, "mVideoRenderingFPS");
                ps.audioEncodeFps = MapParser.getIntValue(infoMap, "mAudioEncodeFps");
                // The integer entry is used as an index into AlivcEncodeModeEnum.values().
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

    /**
     * Basic mode has no readable parameters; the empty string is returned after the log.
     */
    @Override
    public String getParameter(String key) {
        // Pusher doesn't support get parameter, just return an empty string
        logUnsupportedAPICall("getParameter");
        return "";
    }

    /**
     * 获取推流地址
     */
    @Override
    public String getPushUrl() {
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

    /**
     * 获取当前编码使用的Codec
     *
     * @return 当前推流采用的Codec类型
     */
    @Override
    public AlivcEncodeType getVideoCodecType() {
        // Null before init and after destroy; otherwise the encode type from the config.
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

    /**
     * Double-checked like destroy: the volatile flag is read before and after taking the fair
     * lock, and set only after doInit returns, so a throwing doInit leaves the pusher
     * uninitialized and init can be called again. The parameter named mContext shadows the field.
     */
    @Override
    public void init(Context mContext, AlivcLivePushConfig livePushConfig) throws IllegalArgumentException, IllegalStateException {

        AlivcLog.i(TAG, "[API-Pusher] init");

        if (isInitialized) {
            AlivcLog.w(TAG, "already initialized!");
            return;
        }

        mCallMethodLock.lock();

        try {
            if (isInitialized) {
                return;
            }

            doInit(mContext, livePushConfig);
            isInitialized = true;
            AlivcLog.i(TAG, "init: [end]");

        } finally {
            mCallMethodLock.unlock();
        }
    }

    /**
     * The mix and stream input methods pass data straight to native and do nothing, or return
     * false or -1, before init or after destroy.
     */
    public boolean inputMixAudioData(int streamId, byte[] data, int length, long timestamp) {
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

    /**
     * Returns false before init, outside PREVIEWED and PUSHED, or when native reports no auto
     * focus; isCameraSupportFlash follows the same pattern for flash.
     */
    @Override
    public boolean isCameraSupportAutoFocus() {
        boolean result = false;
        AlivcLog.i(TAG, "[API-Pusher] isCameraSupportAutoFocus");
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
        } else if (mPushStatus != AlivcLivePushStats.PREVIEWED && mPushStatus != AlivcLivePushStats.PUSHED) {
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

    /**
     * Both queries go to native and are false before init; reconnectPushAsync returns early while
     * isNetworkPushing is true.
     */
    @Override
    public boolean isNetworkPushing() throws IllegalStateException {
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

    /**
     * Local camera muting is not available in basic mode: logs and returns -1.
     */
    @Override
    public int muteLocalCamera(boolean isApplyToPublish) {
        logUnsupportedAPICall("muteLocalCamera");
        return -1;
    }

    /**
     * Does nothing in external main-stream mode. Allowed from PUSHED, PAUSED or PREVIEWED, and the
     * status becomes PAUSED before the native call.
     */
    @Override
    public void pause() throws IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] pause");
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }
        if(mAlivcLivePushConfig.isExternMainStream()){
            return;
        }
        if (mPushStatus != AlivcLivePushStats.PUSHED && mPushStatus != AlivcLivePushStats.PAUSED && mPushStatus!=AlivcLivePushStats.PREVIEWED) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        mPushStatus = AlivcLivePushStats.PAUSED;
        mNativeAlivcLivePusher.pause();

        // The pause time goes into the static PauseEventReport fields, shared across instances,
        // which resume and resumeAsync read to compute the pause length.
        PauseEventReport.pauseStartTime = PauseEventReport.pauseTime = System.currentTimeMillis();
        PauseEventReport.PauseEventArgs pauseEventArgs = new PauseEventReport.PauseEventArgs();
        // The pause report is sent only when native has performance data.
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

    /**
     * Needs play state STARTED; the state itself changes only when native reports BGM paused.
     */
    @Override
    public void pauseBGM() throws IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] pauseBGM");
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }

        if (mPlayStats != PlayStatus.STARTED) {
            AlivcLog.e(TAG, "status error current state is " + PlayStatus.values()[mPlayStats.ordinal()]);
            return;
        }

        mNativeAlivcLivePusher.pauseBGM();
    }

    /**
     * Same states and PAUSED status as pause, but the pause time is recorded before the native
     * call, there is no external main-stream check, and the report marks screen capture.
     */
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
        
        PauseEventReport.pauseStartTime = PauseEventReport.pauseTime = System.currentTimeMillis();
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

    /**
     * Not supported in basic mode; returns -1 without a log.
     */
    @Override
    public int pushExternalVideoFrame(AlivcLivePusherRawDataSample externalVideoFrame, AlivcLivePlayVideoStreamType streamType) {
        return -1;
    }

    /**
     * Reconnects to a new or the same URL. Needs init, a supported URL, and PUSHED, PAUSED or
     * ERROR; it returns silently when isNetworkPushing is true.
     */
    @Override
    public void reconnectPushAsync(String pushUrl) throws IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] reconnectPushAsync");
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }

        pushUrl = UrlUtils.trimString(pushUrl);
        if (!UrlUtils.isSupportedStreamUrl(pushUrl)) {
            return;
        }

        if (mPushStatus != AlivcLivePushStats.PUSHED
                && mPushStatus != AlivcLivePushStats.PAUSED
                && mPushStatus != AlivcLivePushStats.ERROR) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }
        
        if(isNetworkPushing()){
            return;
        }

        // The URL is stored before the native call, and the NTP lookup runs on every reconnect,
        // whether or not the URL has auth_key=.
        mPushUrl = pushUrl;

        getNetworkTime();
        // false is passed, as the other async calls do. A zero return counts as success: reconnect
        // flags and pending success messages are cleared, status becomes PUSHED and screen capture
        // returns to NORMAL.
        int ret = mNativeAlivcLivePusher.reconnect(pushUrl, false);
        if (ret == 0) {
            isReconnect = false;
            if (mHandler != null) {
                mHandler.removeMessages(MESSAGE_RECONNECT_SUCCESS);
            }
            mPushStatus = AlivcLivePushStats.PUSHED;
            if (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() != null) {
                mScreenStatus = ScreenRecordState.SCREEN_RECORD_NORMAL;
            }

            // The start report is sent only when performance data exists and the reporter is set.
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

    /**
     * Only logs; the URL is not stored or used.
     */
    @Override
    public void refreshPushURLToken(String newURL) {
        AlivcLog.i(TAG, "[API-Pusher] refreshPushURLToken: " + newURL);
    }

    /**
     * Decrements the addon counter on every call while native exists, whatever position names.
     */
    @Override
    public void removeDynamicsAddons(int position) {
        AlivcLog.i(TAG, "[API-Pusher] removeDynamicsAddons: " + position);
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

    /**
     * Synchronous restart from PUSHED or ERROR. Needs a preview view, screen-capture data or
     * audio-only mode, and refuses audio-only or video-only configs on an RTS URL.
     */
    @Override
    public void restartPush() throws IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] restartPush");
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }
        if (mPreviewView == null && mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null && !mAlivcLivePushConfig.isAudioOnly()) {
            AlivcLog.e(TAG, "illegal argument");
            return;
        }


        if (mAlivcLivePushConfig.isAudioOnly() || mAlivcLivePushConfig.isVideoOnly()) {
            if (!TextUtils.isEmpty(mPushUrl)) {
                if (mPushUrl.startsWith(LiveStreamAnnotations.AlivcLiveStreamRts.getProtocolPrefix())) {
                    AlivcLog.e(TAG, "RTC protocol don't support audio/video only stream");
                    return;
                }
            }
        }

        if (mPushStatus != AlivcLivePushStats.PUSHED && mPushStatus != AlivcLivePushStats.ERROR) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }
        // The addon count is reset and the scheduler stopped before native restartPush(surface,
        // true, 1000); on failure the scheduler stays stopped.
        mDynamicAddsonCount = 0;
        stopScheduleExecutor();
        Surface surface = null;
        if (mPreviewView != null) {
            surface = mPreviewView.getHolder().getSurface();
        }

        int err = mNativeAlivcLivePusher.restartPush(surface, true, 1000);
        if (err == 0) {
            // On success the status is PUSHED, the pause and network-poor images are sent again
            // (empty strings for none), a push-start report goes out and the scheduler starts
            // again.
            mPushStatus = AlivcLivePushStats.PUSHED;

            if (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() != null) {
                mScreenStatus = ScreenRecordState.SCREEN_RECORD_NORMAL;
            }

            String pauseImage = mAlivcLivePushConfig.getPausePushImage() == null ? "" : mAlivcLivePushConfig.getPausePushImage();
            String netImage = mAlivcLivePushConfig.getNetworkPoorPushImage() == null ? "" : mAlivcLivePushConfig.getNetworkPoorPushImage();
            mNativeAlivcLivePusher.addPushImage(pauseImage, netImage);
            reportStartPushEvent(true, true);
            startScheduleExecutor();

        } else {
            AlivcLog.e(TAG, "restart push error");
        }
    }

    /**
     * Async form with the same checks, but the addon count is not reset and native receives false.
     */
    @Override
    public void restartPushAsync() throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] restartPushAsync");
        if (null == mNativeAlivcLivePusher || null == mAlivcLivePushConfig) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        if ((mPreviewView == null) && (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null)) {
            if (!mAlivcLivePushConfig.isAudioOnly()) {
                String errMsg = "illegal argument";
                AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
                return;
            }
        }

        if (mAlivcLivePushConfig.isAudioOnly() || mAlivcLivePushConfig.isVideoOnly()) {
            if (!TextUtils.isEmpty(mPushUrl)
                    && mPushUrl.startsWith(LiveStreamAnnotations.AlivcLiveStreamRts.getUrlPrefix())) {
                String errMsg = "RTC protocol don't support audio/video only stream";
                AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
                return;
            }
        }

        if (!(mPushStatus == AlivcLivePushStats.PUSHED || mPushStatus == AlivcLivePushStats.ERROR)) {
            String errMsg = "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()];
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        Surface surface = null;
        if (null != mPreviewView) {
            surface = mPreviewView.getHolder().getSurface();
        }
        int ret = mNativeAlivcLivePusher.restartPush(surface, false, 1000);
        // A nonzero native result returns with a log and changes nothing.
        if (ret != 0) {
            String errMsg = "restart push async error";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }
        // RESTARTING holds until the native restarted event sets PUSHED; the scheduler is
        // restarted here without waiting for that event.
        mPushStatus = AlivcLivePushStats.RESTARTING;
        // Set pausePushImage and networkPoorPushImage.
        String pausePushImage = mAlivcLivePushConfig.getPausePushImage() == null ? "" : mAlivcLivePushConfig.getPausePushImage();
        String networkPoorPushImage = mAlivcLivePushConfig.getNetworkPoorPushImage() == null ? "" : mAlivcLivePushConfig.getNetworkPoorPushImage();
        mNativeAlivcLivePusher.addPushImage(pausePushImage, networkPoorPushImage);

        stopScheduleExecutor();
        reportStartPushEvent(true, false);
        startScheduleExecutor();
    }

    @Override
    public int resumeAudioEffect(int effectId) {
        logUnsupportedAPICall("resumeAudioEffect");
        return -1;
    }

    @Override
    public int resumeAllAudioEffects() {
        logUnsupportedAPICall("resumeAllAudioEffects");
        return -1;
    }

    /**
     * isOrdered is passed in the keyFrameOnly position and priority is false; the push-delay SEI
     * in the native listener uses priority true. Errors are caught and printed.
     */
    @Override
    public void sendMessage(String msg, int count, int interval, boolean isOrdered) {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] sendMessage: [" + msg + "][" + count + "][" + interval + "ms][" + isOrdered + "]");
        try {
            sendMessageInternal(msg, count, interval, isOrdered, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Channel-based messages are not available in basic mode: logs only.
     */
    @Override
    public void sendMessage(String msg, int count, int interval, boolean isOrdered, int channel) {
        logUnsupportedAPICall("sendMessage");
    }

    @Override
    public int sendDataChannelMessage(String message) {
        logUnsupportedAPICall("sendDataChannelMessage");
        return -1;
    }

    /**
     * Synchronous resume from PAUSED or ERROR, except in external main-stream mode, where it
     * returns silently.
     */
    @Override
    public void resume() throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] resume");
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

        // Native resume(true) runs before the report and before the status update below.
        mNativeAlivcLivePusher.resume(true);

        ResumeReport.Params resumeParams = new ResumeReport.Params();
        Map<String, String> map = getPerformanceMap();
        if (map != null) {
            resumeParams.sync = true;
            resumeParams.screenCapture = false;
            resumeParams.uploadedBytes = MapParser.getLongValue(map, "mTotalSizeOfUploadedPackets");
            resumeParams.publishTime = MapParser.getLongValue(map, "mTotalTimeOfPublishing");
            // Pause length from the shared start time, or 0 when none was recorded: paused at 1000
            // ms and resumed at 4500 ms gives 3500. The start time is cleared afterwards, also
            // when no report was sent.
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

        // The status follows native: PUSHED if still pushing, else PREVIEWED.
        if (mNativeAlivcLivePusher.isPushing()) {
            mPushStatus = AlivcLivePushStats.PUSHED;
        } else {
            mPushStatus = AlivcLivePushStats.PREVIEWED;
        }
    }

    /**
     * Async resume: status RESUMING, native resume(false), and the same report with sync false;
     * the native resumed event sets the final status.
     */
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

    /**
     * Needs play state PAUSED; the native resumed event sets STARTED.
     */
    @Override
    public void resumeBGM() throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] resumeBGM");
        if (null == mNativeAlivcLivePusher) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        if (mPlayStats != PlayStatus.PAUSED) {
            String errMsg = "status error current state is " + PlayStatus.values()[mPlayStats.ordinal()];
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        mNativeAlivcLivePusher.resumeBGM();
    }

    /**
     * Accepts only PAUSED. Unlike resume, the pause duration is computed without checking for a
     * zero start time; the status then follows native as in resume.
     */
    @Override
    public void resumeScreenCapture() throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] resumeScreenCapture");
        if (null == mNativeAlivcLivePusher) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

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

    /**
     * Turns auto focus on or off at point (0, 0); focusCameraAtAdjustedPoint passes a real point.
     */
    @Override
    public void setAutoFocus(boolean enable) throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setAutoFocus: " + enable);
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

        mNativeAlivcLivePusher.setCameraFocus(enable, 0f, 0f);
    }

    /**
     * Native is updated only after init, but the report goes out whenever the reporter exists,
     * with Bluetooth and wired headset state as 1 or 0.
     */
    @Override
    public void setBGMEarsBack(boolean enable) throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setBGMEarsBack: " + enable);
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

    /**
     * Like setBGMEarsBack: native only after init, report whenever the reporter exists.
     */
    @Override
    public void setBGMLoop(boolean loop) throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setBGMLoop: " + loop);
        if (null != mNativeAlivcLivePusher) {
            mNativeAlivcLivePusher.setBGMLoop(loop);
        }

        BgmLoopReport.Params bgmLoopParams = new BgmLoopReport.Params();
        bgmLoopParams.enabled = loop;
        if (null != mLiveEventReporter) {
            mLiveEventReporter.report(BgmLoopReport.eventType, BgmLoopReport.eventGroup, BgmLoopReport.toPayload(bgmLoopParams));
        }
    }

    /**
     * Values 1 to 9 are raised to 10, then native receives volume / 10 with integer division: 55
     * sends 5, 5 becomes 10 and sends 1, 0 sends 0. Values outside 0 to 100 pass through
     * unchanged.
     */
    @Override
    public void setBGMVolume(int volume) throws IllegalStateException, IllegalArgumentException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setBGMVolume: " + volume);
        if (null == mNativeAlivcLivePusher) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        if (volume > 0 && volume < 10) {
            volume = 10;
        }

        mBGMVolume = volume;
        mNativeAlivcLivePusher.setBackgroundMusicVolume(mBGMVolume / 10);
    }

    /**
     * The exposure value is passed through unchecked; getSupportedMinExposure and
     * getSupportedMaxExposure give the range.
     */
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

    /**
     * Rejected before init or in video-only mode; otherwise the flag goes straight to native.
     */
    @Override
    public void setAudioDenoise(boolean enable) {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setAudioDenoise: " + enable);
        if (null == mNativeAlivcLivePusher || null == mAlivcLivePushConfig) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        if (mAlivcLivePushConfig.isVideoOnly()) {
            String errMsg = "Audio denoise can not be used on the video only mode!";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        mNativeAlivcLivePusher.setAudioDenoise(enable);
    }

    /**
     * Filters reach native only after init; one set before init is dropped, as is a call after
     * destroy. The audio filter and detector setters below work the same way.
     */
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

    /**
     * Same scale as setBGMVolume: 1 to 9 becomes 10, and native receives volume / 10, so 75 sends
     * 7.
     */
    @Override
    public void setCaptureVolume(int volume) throws IllegalStateException, IllegalArgumentException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setCaptureVolume: " + volume);
        if (null == mNativeAlivcLivePusher) {
            String errMsg = "Illegal State, you should init first";
            AlivcLog.e("AlivcLivePusherBasicImpl", errMsg);
            return;
        }

        if (volume > 0 && volume < 10) {
            volume = 10;
        }

        mCaptureVolume = volume;
        mNativeAlivcLivePusher.setAudioVolume(mCaptureVolume / 10);
    }

    /**
     * Audio profiles are not available in basic mode: logs and returns -1, like the audio effect
     * setters below.
     */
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

    /**
     * Rejected before init or in video-only mode; otherwise returns native's result for the mode's
     * value. setAudioEffectReverbMode below applies the same rules.
     */
    @Override
    public int setAudioEffectVoiceChangeMode(AlivcLivePushAudioEffectVoiceChangeMode voiceChangeMode) {
        String apiName = "setAudioEffectVoiceChangeMode";
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] " + apiName + ": " + voiceChangeMode);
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

    /**
     * Allowed in PREVIEWED or PUSHED. Also stores the flag in the config, which the first-frame
     * and push-start reports read.
     */
    @Override
    public void setFlash(boolean isOn) throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setFlash: " + isOn);

        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        if (mPushStatus != AlivcLivePushStats.PREVIEWED &&
                mPushStatus != AlivcLivePushStats.PUSHED) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        mNativeAlivcLivePusher.setFlash(isOn);
        mAlivcLivePushConfig.setFlash(isOn);

        FlashLogEvent.FlashEventParams params = new FlashLogEvent.FlashEventParams();
        params.flash = isOn;
        if (mLiveEventReporter != null) {
            mLiveEventReporter.report(FlashLogEvent.EVENT_TYPE, FlashLogEvent.EVENT_NAME, FlashLogEvent.buildParams(params));
        }
    }

    /**
     * Not supported in basic mode; -1 without a log.
     */
    @Override
    public int setLiveMixTranscodingConfig(AlivcLiveTranscodingConfig config) {
        return -1;
    }

    @Override
    public void setLivePushAudioFrameListener(AlivcLivePushAudioFrameListener listener) {

        logUnsupportedAPICall("setLivePushAudioFrameListener");
    }

    /**
     * Listener setters work before init: BGM, error, info and network listeners replace any
     * earlier one, while render-context listeners are added to a set. doDestroy clears all of
     * them.
     */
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
        pusherRenderContextCallbackHandler.addCallback(listener);
    }

    /**
     * Only a weak reference is kept; listeners receive whatever getLivePusherReference returns,
     * which may be null. Passing null just clears it.
     */
    @Override
    public synchronized void setLivePusherReference(AlivcLivePusher reference) {

        clearLivePusherReference();

        if (reference != null) {
            mWeakAlivcLivePusher = new WeakReference<>(reference);
        }
    }

    /**
     * Sent to native unchecked after init; ignored before.
     */
    public void setMainStreamPosition(float x, float y, float w, float h) {

        if (mNativeAlivcLivePusher != null) {
            mNativeAlivcLivePusher.setMainStreamPosition(x, y, w, h);
        }
    }

    /**
     * Allowed in PREVIEWED or PUSHED. Stores the value in the config and sends it as the minimum
     * with 0 in the other two places; setTargetVideoBitrate does the reverse. No [100, 5000] check
     * is made here, unlike checkConfig.
     */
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

        if (mAlivcLivePushConfig != null) {
            mAlivcLivePushConfig.setMinVideoBitrate(bitrate);
        }

        mNativeAlivcLivePusher.setVideoBitrateRange(bitrate, 0, 0);
    }

    @Override
    public int setMixedWithMic(boolean bMix) {

        logUnsupportedAPICall("setMixedWithMic");
        return -1;
    }

    /**
     * Allowed in PREVIEWED, PUSHED or PAUSED. Native mute is set before mMute, and the mute-start
     * event is reported for true, the plain mute event for false.
     */
    @Override
    public void setMute(boolean mute) throws IllegalStateException {
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setMute: " + mute);

        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        if (mPushStatus != AlivcLivePushStats.PREVIEWED &&
                mPushStatus != AlivcLivePushStats.PUSHED &&
                mPushStatus != AlivcLivePushStats.PAUSED) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return ;
        }

        mNativeAlivcLivePusher.setMute(mute);
        mMute = mute;

        if (mLiveEventReporter != null) {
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

    /**
     * Allowed in PREVIEWED or PUSHED; the flag goes to native and is not stored in the config.
     */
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

    /**
     * No status check; ignored in screen-capture mode.
     */
    @Override
    public void setPreviewMode(AlivcPreviewDisplayMode previewMode) throws IllegalStateException {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setPreviewMode: " + previewMode);
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        if (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null) {
            mNativeAlivcLivePusher.setDisplayMode(previewMode.getPreviewDisplayMode());
        }
    }

    /**
     * The new orientation goes only to native; the config keeps its value, which surfaceChanged
     * and addWaterMark still read.
     */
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

    /**
     * Allowed in PREVIEWED or PUSHED; like setPreviewMirror, the config is not updated.
     */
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

    /**
     * QM_CUSTOM is rejected; other modes go to native without a status check.
     */
    @Override
    public void setQualityMode(AlivcQualityModeEnum qualityMode) throws IllegalStateException {

        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setQualityMode: " + qualityMode);

        if (mNativeAlivcLivePusher == null){
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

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

        // Only in screen-capture mode, where MediaProjection result data is set; no status check.
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setScreenOrientation: " + orientation);

        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null){
            AlivcLog.e("AlivcLivePusherBasicImpl", "Please execute init first ");
            return;
        }

        if(mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null){
            AlivcLog.e("AlivcLivePusherBasicImpl", "Not in ScreenCapture Mode");
            return;
        }

        mNativeAlivcLivePusher.setScreenOrientation(orientation);
    }

    /**
     * Allowed in PREVIEWED or PUSHED. Stores the value in the config and sends 0 as minimum with
     * the value as the other two; no range check.
     */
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

        if (mAlivcLivePushConfig != null) {
            mAlivcLivePushConfig.setTargetVideoBitrate(bitrate);
        }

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

       // Only in PREVIEWED, not while pushing, and only after at least one watermark reached
       // native.
       AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] setWatermarkVisible: " + visibility);

        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return;
        }

        if (mPushStatus != AlivcLivePushStats.PREVIEWED) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        if (mWatermarkCount > 0) {
            mNativeAlivcLivePusher.setWaterMarkVisible(visibility);
        }
    }

    /**
     * Allowed in PREVIEWED or PUSHED; the zoom value is not checked against getMaxZoom.
     */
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

        // Each call adds the listener to the snapshot set; when native returns a bitmap, every
        // listener then in the set receives it and is removed. Two requests made before the first
        // result therefore both receive the first bitmap.
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] snapshot: [" + requestWidth + "][" + requestHeight + "][" + listener + "]");

        // Added even before init, when no native request is made; such a listener stays in the set
        // until destroy clears it.
        pushSnapshotCallbackHandler.addCallback(listener);

        if (mNativeAlivcLivePusher != null){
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

        // Starts background music from bgmPath in any state but IDLE and ERROR, and returns 0
        // without waiting for native; open success or failure arrives as a native event.
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] startBGMAsync: [" + bgmPath + "]");
        int result = -1;
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "Illegal State, you should init first");
            return result;
        }

        if (mPushStatus == AlivcLivePushStats.IDLE ||
                mPushStatus == AlivcLivePushStats.ERROR) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return result;
        }

        // The BGM start is reported only when nothing is playing.
        if (mPlayStats == PlayStatus.IDLE || mPlayStats == PlayStatus.STOPPED) {
            BgmLogEvent.BgmEventParams params = new BgmLogEvent.BgmEventParams();
            params.enabled = true;
            params.bgmVolume = getBGMVolume();
            params.captureVolume = getCaptureVolume();
            if (mLiveEventReporter != null) {
                mLiveEventReporter.report(BgmLogEvent.EVENT_TYPE, BgmLogEvent.EVENT_NAME, BgmLogEvent.buildParams(params));
            }
        }

        // Native BGM is stopped before the new file starts, so a call while music plays replaces
        // it.
        mNativeAlivcLivePusher.stopBGM();
        mNativeAlivcLivePusher.startBGMAsync(bgmPath);
        return 0;
    }

    @Override
    public int startBGMAsync(final String bgmPath, final AlivcLiveBGMConfig bgmConfig) {

        logUnsupportedAPICall("startBGMAsync");
        return -1;
    }

    @Override
    public int startCamera(SurfaceView surfaceView) throws IllegalStateException {

        // Adds camera capture during screen capture: needs screen-capture data and screen state
        // NORMAL. The state becomes CAMERA_START whatever native returns, and the native result is
        // returned.
        AlivcLog.i("AlivcLivePusherBasicImpl", "[API-Pusher] startCamera");
        int result = -1;
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null){
            AlivcLog.e("AlivcLivePusherBasicImpl", "Please execute init first ");
            return result;
        }

        if(mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null){
            AlivcLog.e("AlivcLivePusherBasicImpl", "Not in ScreenCapture Mode");
            return result;
        }

        if (!ScreenRecordState.SCREEN_RECORD_NORMAL.equals(mScreenStatus)) {
            AlivcLog.e("AlivcLivePusherBasicImpl", "you should start push screen first");
            return result;
        }

        Surface surface = null;
        if (surfaceView != null) {
            surface = surfaceView.getHolder().getSurface();
        }

        result = mNativeAlivcLivePusher.startCamera(surface);
        mScreenStatus = ScreenRecordState.SCREEN_RECORD_CAMERA_START;
        return result;
    }

    @Override
    public int startCameraMix(final float x, final float y, final float w, final float h) {
        // Needs screen-capture data and CAMERA_START, and moves to CAMERA_MIX_START after the
        // native call, whatever it returns.
        AlivcLog.i(TAG, "[API-Pusher] startCameraMix: " + x + ", " + y + ", " + w + ", " + h);
        if (mNativeAlivcLivePusher != null && mAlivcLivePushConfig != null) {
            if (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null) {
                AlivcLog.e(TAG, "Not in ScreenCapture Mode");
                return -1;
            }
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
        // Reports a preview event even before the init check. Allowed in INIT or PREVIEWED.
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

        if (mPushStatus != AlivcLivePushStats.INIT && mPushStatus != AlivcLivePushStats.PREVIEWED) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;

        }
        mPreviewView = previewSurface;
        // A null view starts native preview without a surface; otherwise native receives the
        // holder's surface and, on success, mPreviewCallback is added to the holder. A nonzero
        // result only logs and leaves the status as it was.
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
                previewSurface.getHolder().addCallback(mPreviewCallback);
                mPushStatus = AlivcLivePushStats.PREVIEWED;
            } else {
                AlivcLog.e(TAG, "start preview error");
            }

        }
    }

    @Override
    public void startPreviewAsync(SurfaceView previewSurface) throws IllegalArgumentException, IllegalStateException {
        // Async form: the status becomes PREVIEWING before the native call with false; a zero
        // result gives PREVIEWED, and a nonzero one logs and leaves PREVIEWING.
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
        // Needs init and a supported URL, refuses audio-only or video-only configs on an RTS URL,
        // and accepts INIT, PREVIEWED or PUSHED.
        AlivcLog.i(TAG, "[API-Pusher] startPush: " + pushUrl);
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {

            AlivcLog.e(TAG, "Illegal State, you should init first");

            return;

        }
        pushUrl = UrlUtils.trimString(pushUrl);
        if (!UrlUtils.isSupportedStreamUrl(pushUrl)) {
            AlivcLog.e(TAG, "Illegal argument, push url error!");
            return;

        }
        if (mAlivcLivePushConfig.isAudioOnly() || mAlivcLivePushConfig.isVideoOnly()) {
            if (pushUrl.startsWith(LiveStreamAnnotations.AlivcLiveStreamRts.getPrefix())) {
                AlivcLog.e(TAG, "RTC protocol don't support audio/video only stream");
                return;
            }
        }
        if (mPushStatus != AlivcLivePushStats.PREVIEWED && mPushStatus != AlivcLivePushStats.INIT && mPushStatus != AlivcLivePushStats.PUSHED) {

            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);

            return;
        }


        // From INIT a preview without a surface starts first and mPreviewView is dropped, so
        // stopPush later stops that preview and returns to INIT.
        if (mPushStatus.equals(AlivcLivePushStats.INIT)) {
            mPreviewView = null;
            int ret = mNativeAlivcLivePusher.startPreview(null, true);
            if (ret != 0) {
                AlivcLog.e(TAG, "start push error : create gl resource failed");
                return;
            }
        }

        // The URL is stored, NTP time is fetched only when it carries auth_key=, and a new report
        // session begins before native startPush(url, true).
        mPushUrl = pushUrl;
        if (pushUrl.contains("auth_key=")) {
            getNetworkTime();
        }
        mLiveEventReporter.renewSessionId();
        int ret = mNativeAlivcLivePusher.startPush(pushUrl, true);
        if (ret == 0) {
            // A PUSHED status is kept as it is, so calling again while pushing changes neither
            // status nor screen state; the report, push images and scheduler follow on every
            // success.
            if (mPushStatus != AlivcLivePushStats.PUSHED) {
                mPushStatus = AlivcLivePushStats.PUSHED;
                if (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() != null) {
                    mScreenStatus = ScreenRecordState.SCREEN_RECORD_NORMAL;
                }
            }
            reportStartPushEvent(false, true);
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
        // Async form of startPush with the same checks, the status checked before the RTS rule,
        // and native startPush with false.
        AlivcLog.i(TAG, "[API-Pusher] startPushAsync: " + pushURL);
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }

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

    /**
     * Allowed in any play state but IDLE; the play state changes only when native reports BGM
     * stopped.
     */
    @Override
    public void stopBGMAsync() throws IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] stopBGMAsync");
        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;

        }

        if (mPlayStats == PlayStatus.IDLE) {
            AlivcLog.e(TAG, "status error current state is " + PlayStatus.values()[mPlayStats.ordinal()]);
            return;

        }
        mNativeAlivcLivePusher.stopBGM();
        BgmLogEvent.BgmEventParams bgmEventParams = new BgmLogEvent.BgmEventParams();
        bgmEventParams.isPlaying = false;
        bgmEventParams.bgmVolume = getBGMVolume();
        bgmEventParams.captureVolume = getCaptureVolume();
        if (mLiveEventReporter != null) {
            mLiveEventReporter.report(BgmLogEvent.TYPE, BgmLogEvent.NAME, BgmLogEvent.buildParams(bgmEventParams));
        }
    }

    /**
     * Returns the screen state to NORMAL after native stopCamera, with no screen-state check
     * first.
     */
    @Override
    public void stopCamera() {

        AlivcLog.i(TAG, "[API-Pusher] stopCamera");
        if (mNativeAlivcLivePusher != null && mAlivcLivePushConfig != null) {
            if (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null) {
                AlivcLog.e(TAG, "Not in ScreenCapture Mode");
                return;
            }
            mNativeAlivcLivePusher.stopCamera();
            mScreenStatus = ScreenRecordState.SCREEN_RECORD_NORMAL;
        } else {
            AlivcLog.e(TAG, "Please execute init first ");
        }

    }

    /**
     * Returns the screen state to CAMERA_START after native stopCameraMix, with no screen-state
     * check first.
     */
    @Override
    public void stopCameraMix() {
        AlivcLog.i(TAG, "[API-Pusher] stopCameraMix");
        if (mNativeAlivcLivePusher != null && mAlivcLivePushConfig != null) {
            if (mAlivcLivePushConfig.getMediaProjectionPermissionResultData() == null) {
                AlivcLog.e(TAG, "Not in ScreenCapture Mode");
                return;
            }

            mNativeAlivcLivePusher.stopCameraMix();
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

    /**
     * Reports before the init check and resets the addon counter before the status check. Allowed
     * in INIT or PREVIEWED; a zero native result sets INIT.
     */
    @Override
    public void stopPreview() throws IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] stopPreview");
        if (mLiveEventReporter != null) {
            mLiveEventReporter.report(StopPreviewLogEvent.TYPE, StopPreviewLogEvent.NAME, StopPreviewLogEvent.buildParams(null));
        }

        if (mNativeAlivcLivePusher == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;

        }
        mDynamicAddsonCount = 0;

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

    /**
     * Reports publish totals before the init check, when native has performance data. Allowed from
     * PREVIEWED, PUSHED, PAUSED or ERROR.
     */
    @Override
    public void stopPush() throws IllegalStateException {
        AlivcLog.i(TAG, "[API-Pusher] stopPush");
        PushStatsLogEvent.PushStatsEventParams pushStatsEventParams = new PushStatsLogEvent.PushStatsEventParams();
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


        if (mPushStatus != AlivcLivePushStats.PREVIEWED && mPushStatus != AlivcLivePushStats.PUSHED && mPushStatus != AlivcLivePushStats.PAUSED && mPushStatus != AlivcLivePushStats.ERROR) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        int ret = mNativeAlivcLivePusher.stopPush();
        // On success the status is PREVIEWED, or INIT when no preview view exists, and the
        // scheduler stops; a nonzero result only logs.
        if (ret == 0) {
            mPushStatus = AlivcLivePushStats.PREVIEWED;
            // Without a preview view the preview was only started for pushing, so release it as well
            if (mPreviewView == null) {
                mNativeAlivcLivePusher.stopPreview();
                mPushStatus = AlivcLivePushStats.INIT;
            }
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

    /**
     * Allowed in PREVIEWED or PUSHED. After native switches, the config's camera type flips
     * between front and back, and the report says whether it is now front.
     */
    @Override
    public void switchCamera() throws IllegalStateException {

        AlivcLog.i(TAG, "[API-Pusher] switchCamera");
        if (mNativeAlivcLivePusher == null || mAlivcLivePushConfig == null) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }

        if (mPushStatus != AlivcLivePushStats.PREVIEWED && mPushStatus != AlivcLivePushStats.PUSHED) {
            AlivcLog.e(TAG, "status error current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }
        mNativeAlivcLivePusher.switchCamera();
        if (mAlivcLivePushConfig.getCameraType() == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId()) {
            mAlivcLivePushConfig.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK);
        } else {
            mAlivcLivePushConfig.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT);
        }
        CameraSwitchLogEvent.CameraSwitchEventParams cameraSwitchEventParams = new CameraSwitchLogEvent.CameraSwitchEventParams();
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

    /**
     * Not supported in basic mode: logs only.
     */
    @Override
    public void updatePreview(Context context, FrameLayout frameLayout, boolean metrics) {
        logUnsupportedAPICall("updatePreview");
    }

}
