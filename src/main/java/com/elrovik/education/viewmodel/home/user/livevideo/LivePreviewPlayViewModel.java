/*
 * Drives the broadcaster side of a live session in two parts. Two server calls report back through
 * one listener: one fetches a live URL for a given id, and one starts a broadcast from a JSON
 * body. The other methods wrap the Alivc live pusher and the Queen beauty engine. The expected
 * order is AlivcLiveInit, then onSurfaceCreated once the preview surface exists, then onLivePush
 * with a push URL. The beauty engine is created separately by QueenEngineInit and is only exposed
 * through its getter.
 */
package com.elrovik.education.viewmodel.home.user.livevideo;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import com.alivc.live.annotations.AlivcLiveMode;
import com.alivc.live.pusher.AlivcAudioAACProfileEnum;
import com.alivc.live.pusher.AlivcEncodeModeEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewDisplayMode;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.alivc.live.pusher.AlivcVideoEncodeGopEnum;
import com.aliyun.android.libqueen.aio.QueenConfig;
import com.aliyun.android.libqueen.aiobasic.QueenEngine;
import com.elrovik.education.network.ApiService;
import com.elrovik.education.network.RxJavaUtils;
import com.elrovik.education.viewmodel.home.user.livevideo.bean.AddLiveBean;
import com.elrovik.education.viewmodel.home.user.livevideo.bean.GetLiveUrlBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LivePreviewPlayViewModel {


    private Context mContext;

    public LivePreviewPlayViewModel(Context context) {
        this.mContext = context;
    }

    /**
     * Shared by both network calls, with each reply invoking a different method on it. It must be
     * set before either request completes.
     */
    private OnLivePreviewPlayCallBack mOnLivePreviewPlayCallBack;


    public OnLivePreviewPlayCallBack getOnLivePreviewPlayCallBack() {
        return mOnLivePreviewPlayCallBack;
    }


    /**
     * 获取直播url
     */
    public void get_live_url(String live_id) {
        RxJavaUtils<GetLiveUrlBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<GetLiveUrlBean>() {
            @Override
            public void onNext(GetLiveUrlBean getLiveUrlBean) {
                mOnLivePreviewPlayCallBack.getLiveUrlReturn(true, getLiveUrlBean);
            }

            @Override
            public boolean onFail(String messgae) {
                mOnLivePreviewPlayCallBack.getLiveUrlReturn(false, messgae);
                return super.onFail(messgae);
            }
        });
        // The id goes straight to the API call. The reply reaches getLiveUrlReturn as a
        // GetLiveUrlBean, or as the message String on failure.
        rju.requestNetwork(ApiService.getInstance().apiManager.get_live_url(live_id));
    }

    /**
     * 开播
     */
    public void add_live(String json) {
        RxJavaUtils<AddLiveBean> rju = new RxJavaUtils<>();
        rju.setOnRequestNetwork(new RxJavaUtils.OnRequestNetwork<AddLiveBean>() {
            @Override
            public void onNext(AddLiveBean addLiveBean) {
                mOnLivePreviewPlayCallBack.addLiveReturn(true, addLiveBean);
            }

            @Override
            public boolean onFail(String messgae) {
                mOnLivePreviewPlayCallBack.addLiveReturn(false, messgae);
                return super.onFail(messgae);
            }
        });
        //OkHttp3用法
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(mediaType, json);
        // The reply reaches addLiveReturn as an AddLiveBean on success, or as the failure message
        // String.
        rju.requestNetwork(ApiService.getInstance().apiManager.add_live(requestBody));
    }


    public void setOnLivePreviewPlayCallBack(OnLivePreviewPlayCallBack onLivePreviewPlayCallBack) {
        mOnLivePreviewPlayCallBack = onLivePreviewPlayCallBack;
    }


    public interface OnLivePreviewPlayCallBack {
        void getLiveUrlReturn(boolean ok, Object object);

        /**
         * In both methods ok tells whether object is the typed bean or a failure message String.
         */
        void addLiveReturn(boolean ok, Object object);
    }


    /************************************直播SDK******************************************/

    /**
     * 阿里云SDK
     */
    private AlivcLivePushConfig mAlivcLivePushConfig;
    /**
     * Null until AlivcLiveInit runs. onSurfaceCreated and onLivePush check it and skip all their
     * work while it is still null.
     */
    private AlivcLivePusher mAlivcLivePusher;


    /**
     * The full push configuration is built before the pusher exists because init receives it as an
     * argument. Each call creates a new config and a new pusher and overwrites both fields.
     */
    public void AlivcLiveInit() {
        //给SDK配置推流信息
        mAlivcLivePushConfig = new AlivcLivePushConfig();
        //配置推流预览模式为直播推流
        mAlivcLivePushConfig.setLivePushMode(AlivcLiveMode.AlivcLiveBasicMode);
        //配置推流分辨率为540P
        mAlivcLivePushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_540P);
        //配置推流帧率为25fps
        mAlivcLivePushConfig.setFps(AlivcFpsEnum.FPS_25);
        //2秒一个GOP。
        mAlivcLivePushConfig.setVideoEncodeGop(AlivcVideoEncodeGopEnum.GOP_TWO);
        //开启码率控制
        mAlivcLivePushConfig.setEnableBitrateControl(true);
        //配置初始竖屏显示
        mAlivcLivePushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
        //配置编码profile为AAC LC
        mAlivcLivePushConfig.setAudioProfile(AlivcAudioAACProfileEnum.AAC_LC);
        //配置视频硬编码
        mAlivcLivePushConfig.setVideoEncodeMode(AlivcEncodeModeEnum.Encode_MODE_HARD);
        //配置音频软编码
        mAlivcLivePushConfig.setAudioEncodeMode(AlivcEncodeModeEnum.Encode_MODE_SOFT);
        //配置前置摄像头
        mAlivcLivePushConfig.setCameraType(AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT);
        //配置预览模式为居中适应
        mAlivcLivePushConfig.setPreviewDisplayMode(AlivcPreviewDisplayMode.ALIVC_LIVE_PUSHER_PREVIEW_ASPECT_FIT);
        //开启推流分辨率自动适应
        mAlivcLivePushConfig.setEnableAutoResolution(true);
        mAlivcLivePusher = new AlivcLivePusher();
        // Pusher errors are only written to the log under the tag yw. They are not forwarded to
        // the callback listener, so the screen receives no notice of them.
        mAlivcLivePusher.setLivePushErrorListener(new AlivcLivePushErrorListener() {
            @Override
            public void onSystemError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
                Log.e("yw", "onSystemError错误日志：" + alivcLivePusher + ",测试：" + alivcLivePushError);
            }

            @Override
            public void onSDKError(AlivcLivePusher alivcLivePusher, AlivcLivePushError alivcLivePushError) {
                Log.e("yw", "onSDKError错误日志：" + alivcLivePusher + ",测试：" + alivcLivePushError);
            }
        });

        // Uses the Context passed to the constructor together with the config assembled above.
        mAlivcLivePusher.init(mContext, mAlivcLivePushConfig);

        // Logs the pusher status right after init. The same status line is logged again after the
        // preview starts and after the push starts.
        Log.e("yw", "当前SDK状态：" + mAlivcLivePusher.getCurrentStatus());
    }

    public AlivcLivePusher getAlivcLivePusher() {
        return mAlivcLivePusher;
    }


    /**
     * Stays null until QueenEngineInit has constructed an engine, so callers must check for null.
     */
    public QueenEngine getQueenEngine() {
        return mQueenEngine;
    }

    /**
     * 初始化美颜
     */
    private QueenEngine mQueenEngine;

    /**
     * Any exception thrown during engine construction or parameter setup is caught and only
     * printed. If the constructor throws, mQueenEngine keeps its earlier value, which is null on
     * first use. The flags are set before construction because the config object is passed to the
     * QueenEngine constructor.
     */
    public void QueenEngineInit() {
        try {
            //主要参数要设置为false
            QueenConfig config = new QueenConfig();
            config.toScreen = false;
            config.enableDebugLog = false;
            config.withContext = false;
            config.withNewGlThread = false;
            mQueenEngine = new QueenEngine(mContext, config);
            // 设置默认美颜类型
            mQueenEngine.enableBeautyType(4, true);
            // 设置美颜进度
            mQueenEngine.setBeautyParam(3, 0.30f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mIsAsyncStart selects the asynchronous or the blocking preview start. AlivcLiveInit must
     * already have run, otherwise the null check makes this call do nothing.
     */
    public void onSurfaceCreated(boolean mIsAsyncStart, SurfaceView mPreviewView) {
        if (mAlivcLivePusher != null) {
            if (mIsAsyncStart) {
                //异步调用方式
                mAlivcLivePusher.startPreviewAsync(mPreviewView);
            } else {
                //同步调用方式
                mAlivcLivePusher.startPreview(mPreviewView);
            }
            Log.e("yw", "当前SDK状态：" + mAlivcLivePusher.getCurrentStatus());
        }
    }


    /**
     * Uses the same async or blocking choice as the preview. The URL is handed to the pusher
     * without any null or empty check, and nothing happens if AlivcLiveInit was never called.
     */
    public void onLivePush(boolean mIsAsyncStart, String mPushUrl) {
        if (mAlivcLivePusher != null) {
            if (mIsAsyncStart) {
                mAlivcLivePusher.startPushAsync(mPushUrl);
            } else {
                mAlivcLivePusher.startPush(mPushUrl);
            }
            Log.e("yw", "当前SDK状态：" + mAlivcLivePusher.getCurrentStatus());
        }
    }


}
