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

@CalledByNative
class AlivcBasicLivePusherImpl implements LivePusherApi {

    private static final String TAG = "AlivcLivePusherBasicImpl";

    private static final String ERROR_TIP_API_NOT_SUPPORT = "In basic mode, this API is not supported!";

    private static final int MESSAGE_RECONNECT_SUCCESS = 0x12; //18
    private static final int MAX_CHATS = 4000;

    private static BasicLivePusherJNI mNativeAlivcLivePusher;

    private WeakReference<AlivcLivePusher> mWeakAlivcLivePusher = null;
    private final ReentrantLock mCallMethodLock = new ReentrantLock(true);

    private volatile boolean isInitialized = false;

    private AlivcLivePushStats mPushStatus = AlivcLivePushStats.IDLE;
    private PlayStatus mPlayStats = PlayStatus.IDLE;
    private AlivcLivePushError mLastError = AlivcLivePushError.ALIVC_COMMON_RETURN_SUCCESS;
    private AppFrontBackHelper mAppFrontBackHelper;
    private final CallbackHandler<AlivcLivePushInfoListener> pushInfoCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcLivePushErrorListener> pushErrorCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcLivePushNetworkListener> pushNetworkCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcLivePushBGMListener> pushBGMCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcSnapshotListener> pushSnapshotCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<RenderContextListener> pusherRenderContextCallbackHandler = new CallbackHandler<>();

    private SurfaceStatus mSurfaceStatus = SurfaceStatus.UNINITED;

    private SurfaceView mPreviewView = null;
    private AudioManager mAudioManager = null;
    private Context mContext = null;
    private AlivcLivePushConfig mAlivcLivePushConfig = null;
    private Map<Integer, AlivcLivePushError> mErrorMap = new HashMap<Integer, AlivcLivePushError>();
    private String mPushUrl = null;

    private int mBGMVolume = 50;
    private int mCaptureVolume = 50;
    private boolean mMute = false;
    private org.webrtc.utils.b.c mTelephonyUtil = null;
    private boolean registeredCallback = false;
    protected BluetoothHelper mBluetoothHelper;
    private boolean isReconnect = false;

    private LiveEventReporter mLiveEventReporter = null;

    private static final long SCHEDULED_EXECUTOR_SERVICE_PERIOD = 2000;
    private static final int NTP_TIME_OUT_MILLISECOND = 1000;
    private long mTimeStamp = -1;
    private int mExpiryTime = -1;

    private static final int AlivcLiveMaxWatermarkCount = 3;
    private static final int MAX_DYNAMIC_ADDSON_COUNT = 3;
    private int mDynamicAddsonCount = 0;
    private int mTimeCount = 0;
    private int mWatermarkCount = 0;
    private ScheduledExecutorService mScheduledExecutorService = null;
    private static final float TEXTURE_RANGE_MIN = 0.0f;
    private static final float TEXTURE_RANGE_MAX = 1.0f;
    private static final String AUTH_KEY = "auth_key=";

    /**
     * screen record
     */
    protected enum ScreenRecordState {
        SCREEN_RECORD_NONE,
        SCREEN_RECORD_NORMAL,
        SCREEN_RECORD_CAMERA_START,
        SCREEN_RECORD_CAMERA_MIX_START
    }

    private ScreenRecordState mScreenStatus = ScreenRecordState.SCREEN_RECORD_NONE;

    /**
     * Runs on the main looper, so reconnect-success listeners are always called on the UI thread.
     * Every message is treated as a reconnect success, whatever its what value, and clears
     * isReconnect.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            AlivcLog.i(TAG, "[CBK-PushNetwork] onReconnectSucceed");
            isReconnect = false;
            pushNetworkCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushNetworkListener >() {
                @Override
                public void accept(AlivcLivePushNetworkListener listener) {
                    listener.onReconnectSucceed(getLivePusherReference());
                }
            });
        }
    };

    private synchronized void clearLivePusherReference() {
        if (mWeakAlivcLivePusher != null) {
            mWeakAlivcLivePusher.clear();
            mWeakAlivcLivePusher = null;
        }
    }

    /**
     * Tears down in a fixed order: native pusher release first, then receivers, Bluetooth,
     * telephony and the scheduler, and only after that are the fields nulled. Callbacks that fire
     * during release still see a valid context and config, and each of them checks
     * mNativeAlivcLivePusher for null.
     */
    private void doDestroy() throws IllegalStateException{
        if (mPushStatus == AlivcLivePushStats.IDLE) {
            AlivcLog.e(TAG, "status error current state is already " +
                    AlivcLivePushStats.values()[mPushStatus.ordinal()]);
            return;
        }

        // The state is set to IDLE before any teardown, so a second destroy call, including one
        // made from a listener during release, returns at the guard above instead of releasing
        // twice.
        mPushStatus = AlivcLivePushStats.IDLE;

        // unregister app back or front state
        LogWhenGoBackOrFront((Application) mContext.getApplicationContext(), false);

        if (null != mNativeAlivcLivePusher) {
            mNativeAlivcLivePusher.release();
        }

        mDynamicAddsonCount = 0;
        if (registeredCallback) {
            // unregisterReceiver throws if the receiver is no longer registered. The flag plus the
            // catch keep destroy from failing in that case, and the flag is reset either way.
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
        unregisterTelephony();

        stopScheduleExecutor();

        // The native pusher is a static field, so clearing it here affects every instance of this
        // class, not only the one being destroyed.
        mNativeAlivcLivePusher = null;
        unregisterCallbackHandlers();
        mPreviewView = null;
        mContext = null;
        mAlivcLivePushConfig = null;
        mErrorMap = null;
        mPreviewCallback = null;
        // Pending reconnect-success messages are dropped before the handler is nulled, so
        // onReconnectSucceed can never reach listeners after destroy.
        if(mHandler != null) {
            mHandler.removeMessages(MESSAGE_RECONNECT_SUCCESS);
        }
        mHandler = null;

        if (null != mLiveEventReporter) {
            mLiveEventReporter.release();
            mLiveEventReporter = null;
        }

        BGMPlayerJNI.setContext(null);

        clearLivePusherReference();

        //SDK调用destroy方法后清除config所注册的观察者
        LogConfigManager.registerObserver(AlivcLiveMode.AlivcLiveBasicMode, null);
    }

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
     * With register true, a new helper is created and the native pusher is told about foreground
     * and background changes. With false, the existing helper is unregistered, and nothing happens
     * if none exists.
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
     * Tracks the surface lifecycle UNINITED -> CREATED -> CHANGED, then DESTROYED -> RECREATED.
     * Native code is told about a recreate only when the surface was destroyed before, so the very
     * first creation sends no notification. Every callback does nothing once mPreviewView is null.
     */
    private SurfaceHolder.Callback mPreviewCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            AlivcLog.d(TAG, "Preview surface changed");
            if (null != mPreviewView) {
                mSurfaceStatus = SurfaceStatus.CHANGED;
                if (null != mNativeAlivcLivePusher) {
                    // mAlivcLivePushConfig is read without a null check here; it is valid only
                    // while mPreviewView is non-null, which holds until doDestroy clears both.
                    mNativeAlivcLivePusher.notifySurfaceChange(holder.getSurface(), mAlivcLivePushConfig.getPreviewOrientation());
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            AlivcLog.d(TAG, "Preview surface created");
            if (null != mPreviewView) {
                if (mSurfaceStatus == SurfaceStatus.UNINITED) {
                    mSurfaceStatus = SurfaceStatus.CREATED;
                } else if (mSurfaceStatus == SurfaceStatus.DESTROYED) {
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
                    mNativeAlivcLivePusher.notifySurfaceDestroy();
                }
                mSurfaceStatus = SurfaceStatus.DESTROYED;
            }
        }
    };

    /**
     * Unplugging a headset or hearing AUDIO_BECOMING_NOISY switches audio back to the
     * speakerphone. The shared static headSetOn flag records the state even when no native pusher
     * exists, and native code is updated only if one does.
     */
    private BroadcastReceiver mHeadsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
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
                // Without a "state" extra the default of 0 would read as an unplug, so such
                // intents are ignored.
                if (!intent.hasExtra("state")) {
                    return;
                }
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
        if (null == mAlivcLivePushConfig) {
            AlivcLog.e(TAG, "Illegal State, you should init first");
            return;
        }
        // Watermarks are added in list order. The config list is expected to be non-null, and an
        // empty list adds nothing.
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
        // Bitrates are in the range 100 to 5000, and the initial bitrate must also be at least the
        // minimum; for example min 300 with initial 200 is rejected. The target bitrate is not
        // compared against the minimum.
        if (null == config) {
            throw new IllegalArgumentException("Invalid parameter, config is null.");
        }
        // Video-only and audio-only exclude each other, since setting both would leave nothing to
        // push.
        if (config.isVideoOnly() && config.isAudioOnly()) {
            throw new IllegalStateException("cannot set video only and " +
                    "audio only simultaneously");
        }
        if (config.getTargetVideoBitrate() < 100 || config.getTargetVideoBitrate() > 5000) {
            throw new IllegalStateException("video target bitrate error, Range:[100 5000]");
        }
        if (config.getMinVideoBitrate() < 100 || config.getMinVideoBitrate() > 5000) {
            throw new IllegalStateException("video min bitrate error, Range:[100 5000]");
        }
        if (config.getInitialVideoBitrate() < config.getMinVideoBitrate() ||
                config.getInitialVideoBitrate() < 100 ||
                config.getInitialVideoBitrate() > 5000) {
            throw new IllegalStateException("init bitrate error");
        }

        // The error text says [0 100], but 0 is rejected: the accepted retry count is 1 to 100,
        // and the accepted retry interval is 1 to 10000.
        if (config.getConnectRetryCount() <= 0 || config.getConnectRetryCount() > 100) {
            throw new IllegalStateException("connect retry count error, Range:[0 100]");
        }
        if (config.getConnectRetryInterval() <= 0 || config.getConnectRetryInterval() > 10000) {
            throw new IllegalStateException("connect retry interval error, Range:[0 10000]");
        }

        // minFps must be at least 1 and no greater than fps, so fps 20 with minFps 25 fails.
        if (config.getMinFps() <= 0 || config.getMinFps() > config.getFps()) {
            throw new IllegalStateException("fps error");
        }

        // Watermark coordinates are fractions of the frame. X and Y must lie in [0, 1], and width
        // and height in (0, 1]; for example x 0.9 with width 0.2 passes even though the mark
        // extends past the edge.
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

}
