/*
 * Receives a callback before or after each engine call. Nearly all hooks are empty, so a subclass
 * can override only the ones it needs, while render results are turned into log lines. afterInit
 * stores the app's resources, package name and a weak engine reference, which the result handlers
 * need to look up strings and runtime info. afterRender and afterRenderTexture pass their code to
 * handleResultCode, which can add debug output and then sends -9 to the license handler and other
 * non-zero codes to the failure handler. EngineObserverManager holds the one observer instance
 * handed out to callers.
 */
package com.aliyun.android.libqueen.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.Log;

import com.aliyun.android.libqueen.QueenConfig;
import com.aliyun.android.libqueen.QueenEngine;
import com.aliyun.android.libqueen.R;
import com.aliyun.android.libqueen.Texture2D;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * <p>Description: SDK调用事件观察者：各个接口调用结束后，通知对外</p>
 */
public class DefaultEngineObserver {

    /**
     * Set only in afterInit; the result handlers below read these fields.
     */
    private String mCurAppPkgName;
    private Resources mCurContextResources;

    /**
     * Held weakly so the observer does not keep the engine alive; the handlers treat a cleared
     * reference as nothing to log.
     */
    WeakReference<QueenEngine> mEngineWeakReference;

    private boolean mEnableDebug = false;
    private int mSkipFramCnt = 0;

    public void beforeInit(Context context, QueenConfig config) {
    }

    /**
     * Must run before a mapped failure code arrives, because handelFailedResultCode reads
     * mCurContextResources without a null check.
     */
    public void afterInit(Context context, QueenConfig config, QueenEngine engine) {
        mCurContextResources = context.getResources();
        mCurAppPkgName = context.getPackageName();
        mEngineWeakReference = new WeakReference<>(engine);
    }

    public void afterSetInputTexture(int textureID, int width, int height, boolean setInputMatrix) {
    }

    public void afterUpdateInputTexture(int textureID) {
    }

    public void afterSetInputBitmap(Bitmap bitmap, int textureID) {
    }

    public void afterSetScreenViewport(int x, int y, int width, int height) {
    }

    public void afterSetOutputRect(int x, int y, int width, int height) {
    }

    public void afterUpdateOutTexture(int outTextureId, int outTextureWidth, int outTextureHeight, boolean copy) {
    }

    public void afterSetRenderAndFaceFlip(int flipX, int flipY) {
    }

    public void afterEnableBeautyType(int beautyType, boolean enable, boolean beautyMaskEnable, int whiteAlgMode) {
    }

    public void afterSetBeautyParam(int beautyType, float param) {
    }

    public void afterSetMakeupImage(int makeupType, String[] path, int blendMode, int fps) {
    }

    public void afterSetMakeupAlpha(int alphaType, float femaleAlpha, float maleAlpha) {
    }

    public void afterUpdateFaceShape(int ui_Type, float level) {
    }

    public void afterUpdateBodyShape(int ui_Type, float leveIndex) {
    }

    public void afterSetInputFlip(int input_flip) {
    }

    public void afterResetAllGLState() {
    }

    public void afterUpdateInputMatrix(float[] inputMatrix) {
    }

    public void beforeRender() {
    }

    public void afterRender(int code) {
        handleResultCode(code);
    }

    public void afterAutoGenOutTexture(boolean copyOutTex, Texture2D outTexture) {
    }

    public void beforeRenderTexture(float[] inputMatrix) {
    }

    public void afterRenderTexture(float[] inputMatrix, int code) {
        handleResultCode(code);
    }

    public void afterUpdateInputDataAndRunAlg(byte[] imageData, int format, int width, int height, int stride, int inputAngle, int outAngle, int flipAxis, boolean reuseData, boolean usePreviousFrame) {
    }

    public void afterUpdateInputTextureBufferAndRunAlg(int format, int width, int height, boolean flag) {
    }

    public void afterUpdateInputDataAndRunAlg(Bitmap bitmap) {
    }

    public void afterUpdateInputNativeBufferAndRunAlg(long nativeBufferPtr, int format, int width, int height, int angle, int rotation, int flip, int flag) {
    }

    public void afterAllocateNativeBuffer(byte[] bufferData, long nativeBufferPtr) {
    }

    public void afterCopyNativeBuffer(long nativeBufferPtr, long size, long newBufferPtr) {
    }

    public void afterReleaseNativeBuffer(long oldBufferPtr) {
    }

    public void afterSetFilter(String path, boolean needUnzip) {
    }

    public void afterSetAISegmentBackgroundImage(String path) {
    }

    public void afterSetAISegmentForegroundPadding(int padding) {
    }

    public void afterSetSegmentBackgroundProcessType(int processType) {
    }

    public void afterSetSegmentPerformanceMode(int AISegmentPerformanceMode) {
    }

    /**
     * The only place that sets the debug flag; no method clears it again.
     */
    public void afterEnableDebugLog() {
        mEnableDebug = true;
    }

    public void afterSetAlgAsych(int computeUnitType, boolean async) {
    }

    public void afterAddMaterial(String path, boolean unzip) {
    }

    public void afterRemoveMaterial(String appid, boolean release_instantly) {
    }

    public void afterCreateTexture2D(Texture2D texture) {
    }

    public void afterRelease() {
    }

    public void afterEnableFacePointDebug(boolean enableFacePointDebug) {
    }

    public void afterEnableDetectPointDebug(int pointType, boolean enableDetectPointDebug) {
    }

    public void afterSetGreenScreen(String path, boolean enableBlueBackgroundLab, float threshold, boolean enableBlue) {

    }

    public void afterSetSegmentInfoFlipY(boolean flipY) {
    }

    public void afterSetPowerSaving(boolean powerSaving) {

    }

    public void afterSetArWriting(boolean enable, int gesture) {
    }

    public void afterSetAlgInputMode(int mode) {
    }

    /**
     * Debug output runs first, even for code 0. Then 0 returns, -9 goes to the license handler and
     * any other code to the failure handler. For example, -10 logs its debug line when debug is on
     * and then logs nothing as an error, because the failure map has no entry for it.
     */
    public void handleResultCode(int code) {
        if (mEnableDebug) {
            handleDebugResultCode(code);
        }
        if (code == 0) {
            return;
        } else if (code == -9) {
            handleLicenseResultCode();
        } else {
            handelFailedResultCode(code);
        }
    }

    /**
     * Logs the face count for code 0 and a no-effect note for -10; other codes have no map entry
     * and print nothing. Always returns false. A live engine reference means afterInit ran, so the
     * resources field is set.
     */
    protected boolean handleDebugResultCode(int code) {
        boolean handle = false;
        QueenEngine engine = null;
        if (mEngineWeakReference != null) {
            engine = mEngineWeakReference.get();
        }
        if (engine == null) {
            return handle;
        }
        // Stays empty if the runtime info has no face_num key, so code 0 then logs an empty
        // string.
        String faceNumMsg = "";
        HashMap<String, Long> engineRuntimeInfo = engine.getEngineRuntimeInfo();
        if (engineRuntimeInfo == null) {
            return handle;
        }
        Object faceNumObj = engineRuntimeInfo.get("face_num");
        long faceNum;
        if (faceNumObj != null) {
            // A face_num value that is not a Long throws ClassCastException here.
            faceNum = ((Long) faceNumObj).longValue();
            if (faceNum > 0L) {
                // E.g. 2 faces gives the localized prefix followed by "2 ".
                faceNumMsg = mCurContextResources.getString(R.string.queen_log_result_detect_face_num) + faceNum + " ";
            }
            else {
                faceNumMsg = mCurContextResources.getString(R.string.queen_log_result_detect_face_none) + " ";
            }
        }
        StringBuffer noEffectMsgBuf = new StringBuffer();
        noEffectMsgBuf.append("[code=").append(code).append(", ");
        noEffectMsgBuf.append(mCurContextResources.getString(R.string.queen_log_result_no_effect));
        noEffectMsgBuf.append("]");
        // The map is rebuilt on every call, and only the entry for the current code is read.
        HashMap<Integer, String> msgMap = new HashMap<>();
        msgMap.put(0, faceNumMsg);
        msgMap.put(-10, noEffectMsgBuf.toString());
        String message = null;
        if (msgMap.containsKey(code)) {
            message = msgMap.get(code);
        }
        printInfoMesaage(message);
        return handle;
    }

    /**
     * Maps known failure codes to string resources. For any other code, e.g. -1, message stays
     * null, so nothing is logged and false is returned.
     */
    protected boolean handelFailedResultCode(int code) {
        boolean handle = false;
        String message = null;
        HashMap<Integer, Integer> msgIdMap = new HashMap<>();
        msgIdMap.put(-3, R.string.queen_log_result_invalid_params);
        msgIdMap.put(-4, R.string.queen_log_result_timeout);
        msgIdMap.put(-5, R.string.queen_log_result_file_error);
        msgIdMap.put(-6, R.string.queen_log_result_file_not_exist);
        msgIdMap.put(-7, R.string.queen_log_result_file_unzip_error);
        msgIdMap.put(-8, R.string.queen_log_result_net_error);
        msgIdMap.put(-2, R.string.queen_log_result_invalid_handle);
        if (msgIdMap.containsKey(code)) {
            handle = true;
            int msgId = msgIdMap.get(code);
            message = mCurContextResources.getString(msgId);
        }
        printErrorMesaage(message);
        return handle;
    }

    /**
     * Builds one error line from the expiry time, license verify code and feature code in the
     * runtime info, adding each part only when its key is present. Returns true once the engine,
     * runtime info and resources are all available, even if the line ends up empty.
     */
    protected boolean handleLicenseResultCode() {
        boolean handle = false;
        QueenEngine engine = null;
        if (mEngineWeakReference != null) {
            engine = mEngineWeakReference.get();
        }
        if (engine == null) {
            return handle;
        }
        StringBuffer messageBuf = new StringBuffer();
        HashMap<String, Object> engineRuntimeInfo = engine.getEngineRuntimeInfo();
        if (engineRuntimeInfo == null) {
            return handle;
        }
        Object expirTime = engineRuntimeInfo.get("expiration_time");
        if (expirTime != null) {
            // The value is read as epoch milliseconds and shown in the default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(((Long) expirTime).longValue());
            String expirTimeStr = simpleDateFormat.format(date);
            messageBuf.append("expire time=").append(expirTimeStr).append(" ");
        }
        // Checked only after the expiry part is built, so missing resources drop the line even
        // when an expiry time was found.
        if (mCurContextResources == null) {
            return handle;
        }
        Object licenseCode = engineRuntimeInfo.get("license_code");
        if (licenseCode != null) {
            long tmpVerifyCode = ((Long) licenseCode).longValue();
            // Narrowed from long to int before it is used as an offset.
            int verifyCode = (int) tmpVerifyCode;
            int verifyResIdMin = mCurContextResources.getIdentifier("queen_log_license_verify_msg_0", "string", mCurAppPkgName);
            int verifyResIdMax = mCurContextResources.getIdentifier("queen_log_license_verify_msg_max", "string", mCurAppPkgName);
            // The two resource ids are looked up by name, and the ids between them are treated as
            // one message per verify code, so code n uses id msg_0 + n. A code is used only when
            // it is below the id distance; e.g. ids X and X+12 accept codes below 12.
            if (verifyCode < verifyResIdMax - verifyResIdMin) {
                String verifyMsgReason = mCurContextResources.getString((verifyResIdMin + verifyCode));
                messageBuf.append("[verifyCode=").append(verifyCode).append(", ");
                messageBuf.append(verifyMsgReason);
                messageBuf.append("] ");
            }
        }
        // A value that is not a String throws ClassCastException.
        String licenseFeatureCode = (String) engineRuntimeInfo.get("license_feature_code");
        if (licenseFeatureCode != null) {
            messageBuf.append("[").append(licenseFeatureCode).append("]");
        }
        printErrorMesaage(messageBuf.toString());
        handle = true;
        return handle;
    }

    /**
     * Debug and info lines use the QUEEN_TAG_DEBUG tag and errors use QUEEN_TAG_ERROR; null
     * messages are dropped.
     */
    private void printDebugMesaage(String msg) {
        if (msg != null) {
            Log.d("QUEEN_TAG_DEBUG", msg);
        }
    }

    private void printInfoMesaage(String msg) {
        if (msg != null) {
            Log.i("QUEEN_TAG_DEBUG", msg);
        }
    }

    private void printErrorMesaage(String msg) {
        if (msg != null) {
            Log.e("QUEEN_TAG_ERROR", msg);
        }
    }

    //------------------------- 管理类 ----------------------------------------------------------

    public static class EngineObserverManager {

        /**
         * Starts as a plain default, so getEngineObserver never returns null.
         */
        private DefaultEngineObserver mEngineObserver = new DefaultEngineObserver();

        private EngineObserverManager() {
        }

        public static EngineObserverManager getInstance() {
            return LAZY_HOLDER.sInstance;
        }

        /**
         * null installs a fresh default, which has no afterInit state until afterInit is called on
         * it.
         */
        public void setEngineObserver(DefaultEngineObserver mEngineObserver) {
            if (mEngineObserver == null) {
                this.mEngineObserver = new DefaultEngineObserver();
            } else {
                this.mEngineObserver = mEngineObserver;
            }
        }

        public DefaultEngineObserver getEngineObserver() {
            return mEngineObserver;
        }

        /**
         * Holder idiom: the manager is created on the first getInstance call, and class
         * initialization makes that creation thread-safe.
         */
        private static class LAZY_HOLDER {
            private static EngineObserverManager sInstance = new EngineObserverManager();
        }
    }
}
