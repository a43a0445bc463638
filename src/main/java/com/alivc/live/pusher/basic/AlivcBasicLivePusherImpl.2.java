package com.alivc.live.pusher.basic;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import com.alivc.component.player.BGMPlayerJNI;
import com.alivc.live.annotations.AlivcLiveMode;
import com.alivc.live.biz.api.LivePusherApi;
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
import com.alivc.live.biz.logreport.core.LiveEventReporter;
import com.alivc.live.biz.manager.LicenseManager;
import com.alivc.live.biz.manager.LogConfigManager;
import com.alivc.live.biz.utils.BluetoothHelper;
import com.alivc.live.biz.utils.CallbackHandler;
import com.alivc.live.biz.utils.MapParser;
import com.alivc.live.pusher.AlivcEncodeModeEnum;
import com.alivc.live.pusher.AlivcLivePushBGMListener;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushConstants;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushInstance;
import com.alivc.live.pusher.AlivcLivePushMonitorLevel;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePushStats;
import com.alivc.live.pusher.CalledByNative;
import com.alivc.live.pusher.PlayStatus;
import com.alivc.live.pusher.RenderContextListener;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.utils.AlivcLog;

/**
 * 基础推流功能实现
 */
@CalledByNative
class AlivcBasicLivePusherImpl implements LivePusherApi
{
    protected BluetoothHelper mBluetoothHelper;

    private AlivcLivePushStats mPushStatus = AlivcLivePushStats.IDLE;
    private PlayStatus mPlayStats = PlayStatus.IDLE;
    private AlivcLivePushError mLastError = AlivcLivePushError.ALIVC_COMMON_RETURN_SUCCESS;


    /**
     * Static, so it is shared by every instance of this class. The most recent init replaces it.
     */
    private static BasicLivePusherJNI mNativeAlivcLivePusher;

    private boolean isReconnect = false;

    private final CallbackHandler<AlivcLivePushInfoListener> pushInfoCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcLivePushErrorListener> pushErrorCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcLivePushNetworkListener> pushNetworkCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<AlivcLivePushBGMListener> pushBGMCallbackHandler = new CallbackHandler<>();
    private final CallbackHandler<RenderContextListener> pusherRenderContextCallbackHandler = new CallbackHandler<>();
    private AudioManager mAudioManager = null;
    private Context mContext = null;
    private AlivcLivePushConfig mAlivcLivePushConfig = null;
    private Map<Integer, AlivcLivePushError> mErrorMap = new HashMap<Integer, AlivcLivePushError>();
    private String mPushUrl = null;

    private LiveEventReporter mLiveEventReporter = null;

    /**
     * Screen-recording modes: none, normal, or started together with the camera, either alone or
     * mixed.
     */
    protected enum ScreenRecordState {
        SCREEN_RECORD_NONE,

        SCREEN_RECORD_NORMAL,

        SCREEN_RECORD_CAMERA_START,

        SCREEN_RECORD_CAMERA_MIX_START;
    }

    /**
     * Sets up licensing, audio routing, headset tracking and the native pusher, and maps each
     * native event code to listener calls, state changes and reports. It throws
     * IllegalStateException on license or state errors.
     */
    private void doInit(Context context, AlivcLivePushConfig alivcLivePushConfig) throws IllegalArgumentException, IllegalStateException {
        mContext = context;
        mAlivcLivePushConfig = alivcLivePushConfig;

        // The observer and reporter are set up before the license checks, so license failures can
        // be reported. They stay registered if init then throws.
        LogConfigManager.registerObserver(AlivcLiveMode.AlivcLiveBasicMode, sOnConfigurationUpdateObserver);
        mLiveEventReporter = new LiveEventReporter(mContext, LiveEventReporter.Scene.SCENE_PUSH);
        mLiveEventReporter.setPushSession(this, alivcLivePushConfig);

        // license 检测
        if (!LicenseManager.isLicenseValid()) {
            final String errorMsg = "License not registered! Get HELP from https://help.example/zh/live/developer-reference/integrate-a-push-sdk-license";
            AlivcLog.e("AlivcLivePusherBasicImpl", errorMsg);

            throw new IllegalStateException(errorMsg);
        }

        // The verification result is reported whether or not it passed, and before the exception
        // below, so a failed license still leaves an event.
        boolean isPass = LicenseManager.verifyLicense();
        final LicenseManager.LicenseResult lastResult = LicenseManager.getLastResult();
        if (lastResult != null) {
            ReportEventType.Params params = new ReportEventType.Params();
            params.code = lastResult.code;
            params.message = lastResult.message;
            params.extra = lastResult.extra;
            mLiveEventReporter.report(ReportEventType.TYPE, "license", ReportEventType.buildParams(params));
        }

        if (!isPass) {
            final String errorMsg = "License not verified! Get HELP from https://help.example/zh/live/developer-reference/integrate-a-push-sdk-license";
            AlivcLog.e("AlivcLivePusherBasicImpl", errorMsg);
            throw new IllegalStateException(errorMsg);
        }

        // Init is allowed only from IDLE or INIT, so it can be repeated before preview but not
        // after. This check runs after the license checks, so a license failure is raised first.
        if (mPushStatus != AlivcLivePushStats.IDLE && mPushStatus != AlivcLivePushStats.INIT) {
            throw new IllegalStateException("init state error, current state is " + AlivcLivePushStats.values()[mPushStatus.ordinal()]);
        }

        registerCallbackHandlers();

        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.setMode(AudioManager.MODE_NORMAL);

        mAudioManager.setSpeakerphoneOn(true);
        registerHeadsetPlugReceiver();
        registerTelephony();

        LogWhenGoBackOrFront(((Application)context.getApplicationContext()), true);

        mBluetoothHelper = new BluetoothHelper(mContext);
        mBluetoothHelper.setListener(new BluetoothHelper.HeadsetListener() {
            @Override
            public void onHeadsetStateChanged(boolean isHeadsetOn) {
                // The static flag and the native setter keep the JNI side in line with headset
                // changes. The native call is skipped until the pusher exists.
                BasicLivePusherJNI.headSetOn = isHeadsetOn;

                // Without a headset, audio goes back to normal mode on the speaker. With one, the
                // speaker is turned off so sound goes to the headset.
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

        checkConfig(alivcLivePushConfig);

        // Fills the lookup used by native error callbacks. It must be done before the native
        // pusher is created, since events can arrive from then on.
        for (AlivcLivePushError value : AlivcLivePushError.values()) {
            mErrorMap.put(value.getCode(), value);
        }

        mNativeAlivcLivePusher = new BasicLivePusherJNI(mContext, alivcLivePushConfig, new BasicLivePusherJNI.NativeEventListener() {
            @Override
            public void onNativeEvent(int code, String msg, int arg1, int arg2, int arg3, int arg4, int arg5, long arg6, String arg7, String arg8) {
                if (code == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_LIVE_PUSH_NETWORK_TOO_POOR.getCode()) {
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
                    // Native code may send reconnect-start several times during one outage.
                    // Listeners hear only the first, until reconnect fails and clears the flag.
                    // Every start is still reported.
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
                    if (mHandler != null) {
                        // Any pending message 18 is removed before a new one is queued, so several
                        // quick reconnect successes leave only one delayed message, sent 500 ms
                        // after the last.
                        mHandler.removeMessages(18);
                        mHandler.sendEmptyMessageDelayed(18, 500);
                    }

                    // A reconnect that completes while paused must not mark the session as
                    // pushing. The PAUSED state is kept until a resume event arrives.
                    if (mPushStatus != AlivcLivePushStats.PAUSED) {
                        mPushStatus = AlivcLivePushStats.PUSHED;
                    }

                    ReconnectSuccessReport.Params params = null;
                    mLiveEventReporter.report(ReconnectSuccessReport.TYPE, ReconnectSuccessReport.NAME, ReconnectSuccessReport.buildParams(params));
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_PUSH_CONNECTION_LOST.getValue()) {
                    AlivcLog.e("AlivcLivePusherBasicImpl", "[CBK-PushNetwork] onConnectionLost");
                    pushNetworkCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushNetworkListener>() {
                        @Override
                        public void accept(AlivcLivePushNetworkListener listener) {
                            listener.onConnectionLost(getLivePusherReference());
                        }
                    });

                    ConnectionLostReport.Params params = new ConnectionLostReport.Params();
                    // Only arg1 values 0 and 1 pick a prefix. Any other value leaves protocol
                    // unset before arg2 is appended to it.
                    if (arg1 == 0) {
                        params.protocol = "rtmp_";
                    } else if (arg1 == 1) {
                        params.protocol = "artc_";
                    }
                    params.protocol += String.valueOf(arg2);
                    mLiveEventReporter.report(ConnectionLostReport.TYPE, ConnectionLostReport.NAME, ConnectionLostReport.buildParams(params));
                } else if (code == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_RECONNECT_FAIL.getCode()) {
                    AlivcLog.e("AlivcLivePusherBasicImpl", "[CBK-PushNetwork] onReconnectFail");
                    // Clearing the flag lets the next outage notify onReconnectStart again. The
                    // pending message 18 is dropped because the reconnect it followed never
                    // completed.
                    isReconnect = false;
                    if (mHandler != null)
                        mHandler.removeMessages(18);
                    pushNetworkCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushNetworkListener>() {
                        @Override
                        public void accept(AlivcLivePushNetworkListener listener) {
                            listener.onReconnectFail(getLivePusherReference());
                        }
                    });

                    mPushStatus = AlivcLivePushStats.ERROR;
                    mLastError = AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_RECONNECT_FAIL;

                    ReconnectFailReport.Params params = new ReconnectFailReport.Params();
                    params.code = code;
                    params.message = msg;
                    mLiveEventReporter.report(ReconnectFailReport.TYPE, ReconnectFailReport.NAME, ReconnectFailReport.buildParams(params));
                } else if (code == AlivcLivePushError.ALIVC_PUSHER_ERROR_SDK_PUSH_SEND_DATA_TIMEOUT.getCode()) {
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
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onPreviewStarted");
                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener listener) {
                            listener.onPreviewStarted(getLivePusherReference());
                        }
                    });

                    mPushStatus = AlivcLivePushStats.PREVIEWED;

                    // The watermark is added only after native code confirms that preview has
                    // started.
                    addWaterMark();
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_PREVIEW_STOPED.getValue()) {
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
                    // The state is set before listeners run, so a listener that queries the state
                    // during onPushStarted already sees PUSHED.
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
                    AlivcLog.i("AlivcLivePusherBasicImpl", "found SDK crashed!");
                    mLiveEventReporter.report(SdkCrashReport.TYPE, SdkCrashReport.NAME, SdkCrashReport.buildParams(arg7, arg8));
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_GENERAL_MONITOR.getValue()) { // arg6表示事件类型,arg7表示事件名称,arg8表示JSON格式的事件参数
                    AlivcLivePushConstants.MonitorType type;
                    // arg6 is a long narrowed to int and mapped to a monitor type. Unknown values
                    // fall back to event, and the assertion flags them only when assertions are
                    // enabled.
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
                    // A malformed arg8 is logged, and the event is still reported with whatever
                    // keys were copied before the failure, or with none.
                    try {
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

                    mLiveEventReporter.report(type, arg7, params);
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_PUSH_MEDIAINFO.getValue()) {
                    // do nothing
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_PUSH_DELAY_INFO.getValue()) {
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
                        // The delay value is also sent as a message through sendMessageInternal.
                        // Any failure there is caught so it cannot break event dispatch.
                        sendMessageInternal(message.toString(), 10, 0, false, true);
                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_PUSH_PAUSED.getValue()) {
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

                    // A resume can return either to pushing or only to preview, so the state is
                    // taken from native code rather than assumed.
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
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onFirstFramePreviewed");
                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener listener) {
                            listener.onFirstFramePreviewed(getLivePusherReference());
                        }
                    });
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_PUSH_RESTARTED.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onPushRestarted");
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
                    // Native values are divided by 1000 before reporting and before the listener
                    // call, which also passes arg1 / 1000 and arg2 / 1000. For example, 1500000
                    // becomes 1500. Integer division truncates, so 999 becomes 0.
                    params.currentBitrate = arg1 / 1000;
                    params.targetBitrate = arg2 / 1000;
                    // The performance map may be null. In that case the encode and upload sums
                    // stay at their defaults, but the report is still sent.
                    Map<String, String> performance = getPerformanceMap();
                    if (performance != null) {
                        params.encodeBitrate = MapParser.getIntValue(performance, "mVideoEncodeBitrate")
                                + MapParser.getIntValue(performance, "mAudioEncodeBitrate");
                        params.uploadBitrate = MapParser.getIntValue(performance, "mAudioUploadBitrate")
                                + MapParser.getIntValue(performance, "mVideoUploadBitrate");
                    }
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushInfo] onAdjustBitrate: " + params.currentBitrate + ", " + params.targetBitrate);

                    mLiveEventReporter.report(AdjustBitrateReport.TYPE, AdjustBitrateReport.NAME, AdjustBitrateReport.buildParams(params), AlivcLivePushMonitorLevel.CUT);
                    pushInfoCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushInfoListener>() {
                        @Override
                        public void accept(AlivcLivePushInfoListener listener) {
                            listener.onAdjustBitrate(getLivePusherReference(), arg1 / 1000, arg2 / 1000);
                        }
                    });
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_NATIVE_LIVE_PUSH_CHANGE_FPS.getValue()) {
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
                    FirstFramePushedReport.Params params = new FirstFramePushedReport.Params();
                    params.secondaryValue = arg2;
                    params.primaryValue = arg1;
                    // Drops the first 11 characters of the resolution enum's name, keeping only
                    // the part after its fixed prefix. A name shorter than 11 characters would
                    // throw.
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
                    // Count times interval gives total retry time in milliseconds, then it is
                    // converted to seconds. For example, 5 retries at 1000 ms gives 5, and 3 at
                    // 500 ms gives 1 after integer division.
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
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushNetwork] onSendMessage");
                    pushNetworkCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushNetworkListener>() {
                        @Override
                        public void accept(AlivcLivePushNetworkListener listener) {
                            listener.onSendMessage(getLivePusherReference());
                        }
                    });
                } else if (code == AlivcLivePushError.ALIVC_PUSHER_ERROR_BGM_OPEN_FAILED.getCode()) {
                    AlivcLog.e("AlivcLivePusherBasicImpl", "[CBK-PushBGM] onOpenFailed");
                    mPlayStats = PlayStatus.IDLE;
                    pushBGMCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushBGMListener>() {
                        @Override
                        public void accept(AlivcLivePushBGMListener listener) {
                            listener.onOpenFailed();
                        }
                    });

                    // After a failed open, the BGM is stopped natively so no half-opened player is
                    // left running.
                    if(mNativeAlivcLivePusher != null) {
                        mNativeAlivcLivePusher.stopBGM();
                    }

                } else if (code == AlivcLivePushError.ALIVC_PUSHER_ERROR_BGM_TIMEOUT.getCode()) {
                    AlivcLog.e("AlivcLivePusherBasicImpl", "[CBK-PushBGM] onDownloadTimeout");
                    mPlayStats = PlayStatus.IDLE;
                    pushBGMCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushBGMListener>() {
                        @Override
                        public void accept(AlivcLivePushBGMListener listener) {
                            listener.onDownloadTimeout();
                        }
                    });

                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_BGM_OPEN_SUCCESS.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushBGM] onStarted");
                    mPlayStats = PlayStatus.STARTED;
                    pushBGMCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushBGMListener>() {
                        @Override
                        public void accept(AlivcLivePushBGMListener listener) {
                            listener.onStarted();
                        }
                    });

                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_BGM_STOP_SUCCESS.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushBGM] onStopped");
                    mPlayStats = PlayStatus.STOPPED;
                    pushBGMCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushBGMListener>() {
                        @Override
                        public void accept(AlivcLivePushBGMListener listener) {
                            listener.onStopped();
                        }
                    });

                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_BGM_PAUSE_SUCCESS.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushBGM] onPaused");
                    mPlayStats = PlayStatus.PAUSED;
                    pushBGMCallbackHandler.forEach(new CallbackHandler.Consumer<AlivcLivePushBGMListener>() {
                        @Override
                        public void accept(AlivcLivePushBGMListener listener) {
                            listener.onPaused();
                        }
                    });

                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_BGM_RESUME_SUCCESS.getValue()) {
                    AlivcLog.i("AlivcLivePusherBasicImpl", "[CBK-PushBGM] onResumed");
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
                    // Unlike the other BGM events, the state changes after the listeners run, so
                    // they still see the previous play state during onCompleted.
                    mPlayStats = PlayStatus.IDLE;
                } else if (code == com.alivc.live.pusher.basic.PusherEvent.ALIVC_PUSHER_EVENT_BGM_PROGRESS.getValue()) {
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
                        // mErrorMap holds one shared instance per code, so setMsg changes the
                        // message seen by every later lookup of that code. Unknown codes give
                        // null, which is logged and passed to listeners as is.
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
                        // Unlike the bitrate report, this report is sent only when the performance
                        // map is available. Without it, the error reaches listeners but is not
                        // reported.
                        Map<String, String> performance = getPerformanceMap();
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
                        // Low performance is only a warning: returning here skips the ERROR state
                        // and the last-error update below, and no error listener is called.
                        return;
                    } else {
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

                    // Reached by both the system-error and SDK-error paths, so any unmatched code
                    // leaves the pusher in ERROR with a matching last error.
                    mPushStatus = AlivcLivePushStats.ERROR;
                    mLastError = AlivcLivePushError.getErrorByCode(code);
                }
            }
        });

        // The native pusher is started only after its listener and the error map are ready. The
        // state moves to INIT last, so an exception before this point leaves the previous state.
        mNativeAlivcLivePusher.init();

        BGMPlayerJNI.setContext(mContext);

        mPushStatus = AlivcLivePushStats.INIT;
        AlivcLog.i("AlivcLivePusherBasicImpl", "initWithConfig: " + alivcLivePushConfig);
        AlivcLog.i("AlivcLivePusherBasicImpl", AlivcLivePushInstance.getSdkBuildInfo());
        AlivcLog.i("AlivcLivePusherBasicImpl", AlivcLivePushInstance.getSdkContextInfo());
    }

}
