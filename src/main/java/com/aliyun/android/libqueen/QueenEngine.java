/*
 * Wraps a native processing engine in a Java object that owns one native handle, set by nInit
 * during construction and set back to zero by release. Most public calls first check that the
 * handle is non-zero, pass their arguments with the handle to a matching native method, and then
 * report the call to the engine observer held by the observer manager singleton. A frame sets an
 * input (texture, bitmap, byte array or native buffer), adjusts effects and output, then calls
 * render or renderTexture on the GL thread, whose id is stored on the first render. Textures
 * created through this class are released together with the engine.
 */
package com.aliyun.android.libqueen;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.Keep;
import android.util.Log;

import com.aliyun.android.libqueen.exception.InitializationException;
import com.aliyun.android.libqueen.node.BaseHandle;
import com.aliyun.android.libqueen.util.ContextManager;
import com.aliyun.android.libqueen.util.DefaultEngineObserver;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keep stops code shrinkers from removing or renaming the class, which matters because native code
 * works with its members.
 */
@Keep
public class QueenEngine {
    private static final String TAG = "QueenEngine";

    /**
     * Runs the loader once, when the class is first initialized. Every constructor fails with
     * InitializationException while this is false.
     */
    private static boolean sLibraryLoaded = QueenLoader.initialize();
    /**
     * Static initializers run in textual order, so this reads the loader's error after
     * initialize() has run. It becomes the cause of the exception thrown when loading failed.
     */
    private static Throwable sThrowable = QueenLoader.sThrowable;

    /**
     * Application context saved by initInner and returned by getContext.
     */
    private Context mContext;

    /**
     * Created lazily by the first setInputBitMap call and reused for later bitmaps; released and
     * set to null in release.
     */
    private Texture2D mInputTexture = null;
    /**
     * One wrapper that autoGenOutTexture reuses and re-initializes on each successful call, so
     * every caller holds the same object.
     */
    private Texture2D mOutTexture = null;
    /**
     * Textures from createTexture2D, kept so that release can free them.
     */
    private ArrayList<BaseHandle> mHandles = new ArrayList<>();
    /**
     * Native engine handle. Zero means construction failed or release has run, and
     * checkEngineState relies on that.
     */
    private long mEnginePtr;
    /**
     * -1 until the first render or renderTexture call, or until setGlThreadId is called; read back
     * through getGlThreadId.
     */
    private long mGlThreadId = -1;

    /**
     * Caches the string built by hashCodeStr.
     */
    private String mHachCodeStr = null;

    /**
     * Throws InitializationException if the native library did not load or native initialization
     * returned a zero handle.
     */
    public QueenEngine(Context context, QueenConfig config) throws InitializationException {
        init(context, config);
    }

    @SuppressWarnings("unused")
    public QueenEngine(Context context, boolean withContext, boolean toScreen) throws InitializationException {
        QueenConfig config = new QueenConfig();
        config.withContext = withContext;
        config.toScreen = toScreen;
        init(context, config);
    }

    public QueenEngine(Context context) throws InitializationException {
        // Chains through the two-flag constructor, giving withContext false and toScreen false.
        this(context, false);
    }

    public QueenEngine(Context context, boolean toScreen) throws InitializationException {
        // withContext is always false on this path.
        this(context, false, toScreen);
    }

    /**
     * Runs in this order: observer beforeInit, library check, native init, handle check, material
     * path setup, observer afterInit. afterInit only runs once the handle is valid, because both
     * failure paths throw first.
     */
    private void init(Context context, QueenConfig queenConfig) throws InitializationException {
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().beforeInit(context, queenConfig);
        // This check comes before initInner because initInner does nothing when the library is not
        // loaded, which would otherwise look like a plain init failure.
        if (!QueenEngine.isLibraryLoaded()) {
            throw new InitializationException(sThrowable);
        }

        initInner(context, queenConfig);

        // nInit signals failure by returning 0; the handle stays 0 and the constructor throws.
        if (!initialized()) {
            throw new InitializationException("queen engine initialize failure");
        }

        // Gives the material singleton this engine only after the handle is known to be valid.
        QueenMaterial.getInstance().setAlgModelPath(this);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterInit(context, queenConfig, this);
    }

    private void initInner(Context context, QueenConfig queenConfig) {
        if (QueenEngine.isLibraryLoaded()) {
            // Stores the application context rather than the caller's, so the engine does not keep
            // an activity reachable. ContextManager still receives the context exactly as passed.
            mContext = context.getApplicationContext();
            ContextManager.setContext(context);

            // Writes the default back into the caller's config object, so that object holds the
            // cache directory path after construction.
            if (queenConfig.cachePath == null) {
                queenConfig.cachePath = mContext.getCacheDir().getPath();
            }

            mEnginePtr = nInit(mContext, queenConfig);
        }
    }

    /**
     * Built once from the identity hash and then reused; for a hashCode of 12345 every call
     * returns "12345".
     */
    public String hashCodeStr() {
        if (mHachCodeStr == null) {
            mHachCodeStr = String.valueOf(hashCode());
        }
        return mHachCodeStr;
    }

    private boolean initialized() {
        return mEnginePtr != 0;
    }

    /**
     * Guards the native calls: after release, or on a handle that was never set, this throws
     * IllegalStateException instead of passing 0 to native code.
     */
    private void checkEngineState() {
        if (!initialized()) {
            throw new IllegalStateException("queen engine is illegal state");
        }
    }

    /**
     * Returns the raw handle with no state check, so it returns 0 after release.
     */
    public long getEngineHandler() {
        return mEnginePtr;
    }

    public void setAlgResourcePath(int algType, String algResPath) {
        checkEngineState();
        nSetAlgResourcePath(mEnginePtr, algType, algResPath);
    }

    void setAlgFrameInterval(int algType, int interval) {
        checkEngineState();
        nSetAlgFrameInterval(mEnginePtr, algType, interval);
    }

    /**
     * is_oes tells the native side whether the id is an external OES texture. Width and height are
     * passed together with the id, unlike updateInputTexture.
     */
    public void setInputTexture(int textureId, int width, int height, boolean is_oes) {
        checkEngineState();
        Log.i("QueenEngine#", mEnginePtr + " setInputTexture [textureId: " + textureId + ", width: " + width + ", height: " + height
                + ", isOES: " + is_oes + ", thread_id: " + Thread.currentThread().getId() + "]");
        nSetInputTexture(mEnginePtr, textureId, width, height, is_oes);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterSetInputTexture(textureId, width, height, is_oes);
    }

    /**
     * Changes only the texture id; the width, height and OES flag from the last setInputTexture
     * call are not re-sent.
     */
    public void updateInputTexture(int textureId) {
        checkEngineState();
        nUpdateInputTextureId(mEnginePtr, textureId);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterUpdateInputTexture(textureId);
    }

    /**
     * The first call creates a texture from the bitmap, registers it as a non-OES input with the
     * bitmap's size, and then sets input flip 0 and render/face flip 0 and 2. Later calls only
     * update the existing texture and skip nSetInputTexture and both flip calls, so width and
     * height are not re-sent.
     */
    public void setInputBitMap(Bitmap bitmap) {
        checkEngineState();
        if (mInputTexture == null) {
            mInputTexture = new Texture2D(mEnginePtr);
            mInputTexture.initWithBitmap(bitmap);
            nSetInputTexture(mEnginePtr, mInputTexture.getTextureId(),
                    bitmap.getWidth(), bitmap.getHeight(), false);

            setInputFlip(0);
            setRenderAndFaceFlip(0, 2);
        } else {
            mInputTexture.updateWithBitmap(bitmap);
        }
        // Reports the id of the texture held here, not a caller-supplied id.
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterSetInputBitmap(bitmap, mInputTexture.getTextureId());
    }

    public void setScreenViewport(int x, int y, int width, int height) {
        checkEngineState();
        nSetScreenViewport(mEnginePtr, x, y, width, height);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterSetScreenViewport(x, y, width, height);
    }

    public void setOutputRect(int x, int y, int width, int height) {
        checkEngineState();
        nSetOutputRect(mEnginePtr, x, y, width, height);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterSetOutputRect(x, y, width, height);
    }

    public void updateOutTexture(int textureId, int width, int height) {
        // keepInputDirection defaults to false.
        updateOutTexture(textureId, width, height, false);
    }

    public void updateOutTexture(int textureId, int width, int height, boolean keepInputDirection) {
        checkEngineState();
        nUpdateOutTexture(mEnginePtr, textureId, width, height, keepInputDirection);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterUpdateOutTexture(textureId, width, height, keepInputDirection);
    }

    public void setRenderAndFaceFlip(int renderFlip, int faceFlip) {
        checkEngineState();
        nSetRenderAndFaceFlip(mEnginePtr, renderFlip, faceFlip);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterSetRenderAndFaceFlip(renderFlip, faceFlip);
    }

    public void enableBeautyType(int type, boolean enable) {
        // Defaults: no multisampling and useSoftBeauty 0.
        enableBeautyType(type, enable, false);
    }

    public void enableBeautyType(int type, boolean enable, boolean enableMultiSample) {
        // useSoftBeauty defaults to 0.
        enableBeautyType(type, enable, enableMultiSample, 0);
    }

    public void enableBeautyType(int type, boolean enable, int useSoftBeauty) {
        // Multisampling defaults to false.
        enableBeautyType(type, enable, false, useSoftBeauty);
    }

    public void enableBeautyType(int type, boolean enable, boolean enableMultiSample, int useSoftBeauty) {
        checkEngineState();
        nEnableBeautyType(mEnginePtr, type, enable, enableMultiSample, useSoftBeauty);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterEnableBeautyType(type, enable, enableMultiSample, useSoftBeauty);
    }

    public void setBeautyParam(int type, float level) {
        checkEngineState();
        nSetBeautyParams(mEnginePtr, type, level);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterSetBeautyParam(type, level);
    }

    /**
     * Reads the current level back from the native side; no observer callback.
     */
    public float getBeautyParam(int type) {
        checkEngineState();
        return nGetBeautyParams(mEnginePtr, type);
    }

    public void setMakeupImage(int parts, String[] imagePath, int blend, int fps) {
        checkEngineState();
        nSetMakeupImage(mEnginePtr, parts, imagePath, blend, fps);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterSetMakeupImage(parts, imagePath, blend, fps);
    }

    public void setMakeupAlpha(int parts, float alpha, float maleAlpha) {
        checkEngineState();
        nSetMakeupAlpha(mEnginePtr, parts, alpha, maleAlpha);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterSetMakeupAlpha(parts, alpha, maleAlpha);
    }

    public void updateFaceShape(int shape, float level) {
        checkEngineState();
        nUpdateFaceShape(mEnginePtr, shape, level);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterUpdateFaceShape(shape, level);
    }

    public void updateBodyShape(int shape, float level) {
        checkEngineState();
        nUpdateBodyShape(mEnginePtr, shape, level);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterUpdateBodyShape(shape, level);
    }

    /**
     * Package-private and does not notify the observer.
     */
    void setEffect(int index) {
        checkEngineState();
        nSetEffect(mEnginePtr, index);
    }

    public void setInputFlip(int flip) {
        checkEngineState();
        nSetInputFlip(mEnginePtr, flip);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterSetInputFlip(flip);
    }

    /**
     * Called by render and renderTexture before each native render, and by
     * updateInputTextureBufferAndRunAlg; each call also triggers afterResetAllGLState.
     */
    void resetAllGLState() {
        checkEngineState();
        nResetAllGLState(mEnginePtr);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterResetAllGLState();
    }

    public void updateInputMatrix(float[] matrix) {
        checkEngineState();
        nUpdateOesTextureMatrix(mEnginePtr, matrix);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterUpdateInputMatrix(matrix);
    }

    void setCurrentPts(long currentPts) {
        checkEngineState();
        nSetCurrentPts(mEnginePtr, currentPts);
    }

    /**
     * Order: state check, beforeRender, GL state reset, thread id capture, native render,
     * afterRender. Returns the native render code unchanged.
     */
    public int render() {
        checkEngineState();
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().beforeRender();
        resetAllGLState();
        // Only the first render stores the calling thread, and only if setGlThreadId has not set a
        // value already.
        if (-1 == mGlThreadId) {
            mGlThreadId = Thread.currentThread().getId();
        }
        int ret = nRender(mEnginePtr);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterRender(ret);
        return ret;
    }

    public Texture2D autoGenOutTexture() {
        return autoGenOutTexture(false);
    }

    /**
     * Returns null when the native side gives an id of 0 or below, and then no observer call is
     * made. Otherwise the shared mOutTexture is re-initialized with the new id and the output
     * size.
     */
    public Texture2D autoGenOutTexture(boolean keepInputDirection) {
        checkEngineState();
        int textureId = nAutoGenOutTexture(mEnginePtr, keepInputDirection);
        Texture2D texture = null;
        if (textureId > 0) {
            if (mOutTexture == null) {
                mOutTexture = new Texture2D(mEnginePtr);
            }
            int[] wh = new int[2];
            // The native side fills wh[0] and wh[1] with the output size.
            nGetOutSize(mEnginePtr, wh);

            // With keepInputDirection the two values are passed in swapped order: if nGetOutSize
            // fills {720, 1280}, init receives 1280 first and 720 second.
            if (keepInputDirection) {
                mOutTexture.init(textureId, wh[1], wh[0], false);
            } else {
                mOutTexture.init(textureId, wh[0], wh[1], false);
            }
            texture = mOutTexture;
            DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                    .afterAutoGenOutTexture(keepInputDirection, texture);
        }
        return texture;
    }

    /**
     * Queries the native side directly, with no state check and no wrapper update.
     */
    public int getAutoGenOutTextureId() {
        return nGetOutTextureId(mEnginePtr);
    }

    /**
     * Same sequence as render, except that the OES matrix is sent after the GL state reset and
     * before the native render.
     */
    public int renderTexture(float[] matrix) {
        checkEngineState();
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().beforeRenderTexture(matrix);
        resetAllGLState();
        nUpdateOesTextureMatrix(mEnginePtr, matrix);
        if (-1 == mGlThreadId) {
            mGlThreadId = Thread.currentThread().getId();
        }
        int ret = nRender(mEnginePtr);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterRenderTexture(matrix, ret);
        return ret;
    }

    /**
     * Always false.
     */
    public boolean isRenderAsync(){
        return false;
    }

    public void updateInputDataAndRunAlg(
            byte[] data, int colorFormat, int targetwidth, int targetHeight,
            int alignment, int rotation, int face_rotation, int flip) {
        // The thread check runs here and again in each overload this one calls.
        QueenUtil.checkGLThread(this);
        // keepFormat and previousFrame both default to false through the chain.
        updateInputDataAndRunAlg(data, colorFormat, targetwidth, targetHeight, alignment,
                rotation, face_rotation, flip, false);
    }

    /**
     * Resets GL state and checks the thread before the native upload, then reports all four
     * arguments to the observer.
     */
    public void updateInputTextureBufferAndRunAlg(int rotation, int face_rotation, int flip_axis, boolean previousFrame) {
        checkEngineState();
        resetAllGLState();
        QueenUtil.checkGLThread(this);
        nUpdateInputTextureBufferAndRunAlg(mEnginePtr, rotation, face_rotation, flip_axis, previousFrame);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterUpdateInputTextureBufferAndRunAlg(
                rotation, face_rotation, flip_axis, previousFrame);
    }


    public void updateInputDataAndRunAlg(
            byte[] data, int colorFormat, int targetwidth, int targetHeight,
            int alignment, int rotation, int face_rotation, int flip, boolean keepFormat) {
        QueenUtil.checkGLThread(this);
        // previousFrame defaults to false.
        updateInputDataAndRunAlg(data, colorFormat, targetwidth, targetHeight, alignment, rotation,
                face_rotation, flip, keepFormat, false);
    }

    /**
     * The byte-array overloads all end in this one, which makes the only native call and the
     * matching observer callback.
     */
    public void updateInputDataAndRunAlg(
            byte[] data, int colorFormat, int targetwidth, int targetHeight,
            int alignment, int rotation, int face_rotation, int flip, boolean keepFormat, boolean previousFrame) {
        checkEngineState();
        QueenUtil.checkGLThread(this);
        nUpdateInputDataAndRunAlg(
                mEnginePtr, data, colorFormat, targetwidth, targetHeight, alignment, rotation, face_rotation, flip, keepFormat, previousFrame);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterUpdateInputDataAndRunAlg(data, colorFormat, targetwidth, targetHeight, alignment,
                rotation, face_rotation, flip, keepFormat, previousFrame);
    }

    /**
     * Copies the bitmap's pixels into a heap buffer of getByteCount bytes and sends them as color
     * format 2, with alignment, rotations and flip all 0. A 100x50 ARGB_8888 bitmap gives 20000
     * bytes.
     */
    public void updateInputDataAndRunAlg(Bitmap bitmap) {
        checkEngineState();
        QueenUtil.checkGLThread(this);
        int bytes = bitmap.getByteCount();
        ByteBuffer buf = ByteBuffer.allocate(bytes);
        bitmap.copyPixelsToBuffer(buf);
        updateInputDataAndRunAlg(buf.array(), 2, bitmap.getWidth(), bitmap.getHeight(), 0, 0, 0, 0);
        // The observer is notified twice for one call: once with the raw bytes from the overload
        // above, then here with the bitmap.
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterUpdateInputDataAndRunAlg(bitmap);
    }

    /**
     * Passes both arrays to native code and returns its result; no observer callback.
     */
    public int processBufferData(byte[] inData, byte[] outData,
            int colorFormat, int targetwidth, int targetHeight,
            int alignment, int rotation, int face_rotation, int flip) {
        checkEngineState();
        QueenUtil.checkGLThread(this);
        return nProcessBufferAndRunAlg(mEnginePtr, inData, outData, colorFormat, targetwidth, targetHeight, alignment, rotation, face_rotation, flip);
    }

    /**
     * data is a native address, such as one returned by allocateNativeBuffer or copyNativeBuffer,
     * and is passed through unchanged.
     */
    public void updateInputNativeBufferAndRunAlg(
            long data, int colorFormat, int targetwidth, int targetHeight,
            int alignment, int rotation, int face_rotation, int flip) {
        checkEngineState();
        QueenUtil.checkGLThread(this);
        nUpdateInputNativeBufferAndRunAlg(
                mEnginePtr, data, colorFormat, targetwidth, targetHeight, alignment, rotation, face_rotation, flip);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterUpdateInputNativeBufferAndRunAlg(data, colorFormat, targetwidth, targetHeight,
                alignment, rotation, face_rotation, flip);
    }

    /**
     * Does not use the engine handle and does not check its state; the returned address goes to
     * releaseNativeBuffer when no longer needed.
     */
    public long allocateNativeBuffer(byte[] buffer) {
        long buf = nAllocateNativeBuffer(buffer);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterAllocateNativeBuffer(buffer, buf);
        return buf;
    }

    /**
     * Uses the engine handle without calling checkEngineState.
     */
    public long copyNativeBuffer(long buffer, long size) {
        long buf = nCopyNativeBuffer(mEnginePtr, buffer, size);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterCopyNativeBuffer(buffer, size, buf);
        return buf;
    }

    /**
     * No engine state check; the address is passed to native code as given.
     */
    public void releaseNativeBuffer(long buffer) {
        nReleaseNativeBuffer(buffer);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterReleaseNativeBuffer(buffer);
    }

    public void setFilter(String filtePath) {
        // flipY defaults to false.
        setFilter(filtePath, false);
    }

    public void setFilter(String filtePath, boolean flipY) {
        checkEngineState();
        nSetFilter(mEnginePtr, filtePath, flipY);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterSetFilter(filtePath, flipY);
    }

    public void setAISegmentBackgroundImage(String path, boolean flipX, boolean flipY) {
        checkEngineState();
        nSetAISegmentBackgroundImage(mEnginePtr, path, flipX, flipY);
        // Only the path is reported to the observer, not the flip flags.
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterSetAISegmentBackgroundImage(path);
    }

    public void setAISegmentForegroundPadding(int padding) {
        checkEngineState();
        nSetAISegmentForegroundPadding(mEnginePtr, padding);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterSetAISegmentForegroundPadding(padding);
    }

    public void setSegmentBackgroundProcessType(int type) {
        checkEngineState();
        nSetSegmentBackgroundProcessType(mEnginePtr, type);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterSetSegmentBackgroundProcessType(type);
    }

    public void setSegmentPerformanceMode(int mode) {
        checkEngineState();
        nSetSegmentPerformanceMode(mEnginePtr, mode);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterSetSegmentPerformanceMode(mode);
    }

    public void enableDebugLog() {
        checkEngineState();
        // Turns native debug logging on; this class has no call that turns it off.
        setLogDebug(mEnginePtr, true);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterEnableDebugLog();
    }

    public void setAlgAsych(final int algId, final boolean enable) {
        checkEngineState();
        nSetAlgAsych(mEnginePtr, algId, enable);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterSetAlgAsych(algId, enable);
    }

    /**
     * Package-private; no observer callback.
     */
    void enableEffect(int rt_type, boolean enable) {
        checkEngineState();
        nEnableEffect(mEnginePtr, rt_type, enable);
    }

    boolean isEffectEnable(int rt_type) {
        checkEngineState();
        return nIsEffectEnable(mEnginePtr, rt_type);
    }

    /**
     * Package-private query; returns the native result directly.
     */
    boolean isEffectExit(int rt_type) {
        checkEngineState();
        return nIsEffectExit(mEnginePtr, rt_type);
    }

    /**
     * Package-private; the Java-side mOutTexture wrapper is left unchanged.
     */
    void removeOutTexture() {
        checkEngineState();
        nRemoveOutTexture(mEnginePtr);
    }

    public boolean addMaterial(String jsonFile) {
        // Index defaults to 0.
        return addMaterial(jsonFile, 0);
    }

    public boolean addMaterial(String jsonFile, int index) {
        checkEngineState();
        // Returns the native success flag, which is also passed to the observer.
        boolean ret = nAddMaterial(mEnginePtr, jsonFile, index);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterAddMaterial(jsonFile, ret);
        return ret;
    }

    public boolean removeMaterial(String jsonFile) {
        checkEngineState();
        boolean ret = nRemoveMaterial(mEnginePtr, jsonFile);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterRemoveMaterial(jsonFile, ret);
        return ret;
    }

    /**
     * Each texture is recorded in mHandles so that release frees it together with the engine.
     */
    public Texture2D createTexture2D() {
        checkEngineState();
        Texture2D texture2D = new Texture2D(mEnginePtr);
        mHandles.add(texture2D);
        return texture2D;
    }

    /**
     * Synchronized with getEngineRuntimeInfo, so that method never sees the handle halfway through
     * release. When the handle is already 0 the native steps are skipped, but afterRelease still
     * fires on every call.
     */
    public synchronized void release() {
        if (initialized()) {
            // Textures are freed before nRelease because each one was built with the engine
            // handle.
            if (mInputTexture != null) {
                mInputTexture.release();
                mInputTexture = null;
            }

            if (mOutTexture != null) {
                mOutTexture.release();
                mOutTexture = null;
            }

            for (BaseHandle hander: mHandles) {
                hander.release();
            }

            // The audio processor is looked up by the handle, so detection is stopped while the
            // handle is still valid.
            AudioProcessor.get(mEnginePtr).stopDetect();

            nRelease(mEnginePtr);
            // Zeroing the handle makes later checked calls throw and lets a second release skip
            // the native steps.
            mEnginePtr = 0;
        }
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterRelease();
    }

    /**
     * use enableDetectPointDebug(alg, enable) instead
     */
    @Deprecated
    public void enableFacePointDebug(boolean facepoint) {
        checkEngineState();
        // Passes detection type 0 to the general native method, then reports through the
        // deprecated callback instead of afterEnableDetectPointDebug.
        nEnableDetectPointDebug(mEnginePtr, 0, facepoint);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterEnableFacePointDebug(facepoint);
    }

    public void enableDetectPointDebug(int alg, boolean enable) {
        checkEngineState();
        nEnableDetectPointDebug(mEnginePtr, alg, enable);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterEnableDetectPointDebug(alg, enable);
    }

    /**
     * Returns the application context stored at init, not the one passed to the constructor.
     */
    public Context getContext() {
        return mContext;
    }

    public void setHairColor(float red, float green, float blue) {
        checkEngineState();
        // No observer callback.
        nSetHairColor(mEnginePtr, red, green, blue);
    }

    public void setGreenScreen(String imgPath, boolean blueScreenEnabled, float threshold, boolean autoThresholdEnabled) {
        // bgProcessType defaults to 2.
        setGreenScreen(imgPath, blueScreenEnabled, threshold, autoThresholdEnabled, 2);
    }

    public void setGreenScreen(String imgPath, boolean blueScreenEnabled, float threshold, boolean autoThresholdEnabled, int bgProcessType) {
        checkEngineState();
        nSetGreenScreen(mEnginePtr, imgPath, blueScreenEnabled, threshold, autoThresholdEnabled, bgProcessType);
        // The observer is not told bgProcessType.
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver()
                .afterSetGreenScreen(imgPath, blueScreenEnabled, threshold, autoThresholdEnabled);
    }

    public void setPureColorToBackground(String imgPath, int colorType, float threshold) {
        checkEngineState();
        // No observer callback.
        nSetPureColorToBackground(mEnginePtr, imgPath, colorType, threshold);
    }

    public void setSegmentInfoFlipY(boolean params) {
        // Calls native code without checkEngineState, so the handle may be 0 here.
        nSetSegmentInfoFlipY(mEnginePtr, params);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterSetSegmentInfoFlipY(params);
    }

    public void setArWriting(boolean isDrawLine, int type) {
        // No state check; the drawing flag and type go to native code and then to the observer.
        nSetArWriting(mEnginePtr, isDrawLine, type);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterSetArWriting(isDrawLine, type);
    }

    public void cleanScreen4ArWriting() {
        // No state check and no observer callback.
        nCleanScreen4ArWriting(mEnginePtr);
    }

    public void setBodyPoseDetectType(int type) {
        nSetBodyPoseDetectType(mEnginePtr, type);
    }

    public void resetBodySportPoseDetectCount(boolean reset) {
        // The native counter is reset only when reset is true; false does nothing.
        if (reset) {
            nResetBodySportPoseDetectCount(mEnginePtr);
        }
    }

    /**
     * @param bitmap bitmap
     * @return feature array
     */
    public float[] extractFaceFeature(Bitmap bitmap) {
        // Converts the bitmap to a byte array with QueenUtil, then passes the bitmap's own width
        // and height.
        byte[] rgb = QueenUtil.rgbValuesFromBitmap(bitmap);
        return extractFaceFeature(rgb, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * @param bitmap rgb values
     * @param w      width
     * @param h      height
     * @return feature array
     */
    public float[] extractFaceFeature(byte[] bitmap, int w, int h) {
        checkEngineState();
        // Returns the native array as is; the engine must be valid.
        return nExtractFaceFeature(mEnginePtr, bitmap, w, h);
    }

    /**
     * @param feature1 feature
     * @param feature2 feature
     * @return similarity value
     */
    public float calFaceSimilarity(float[] feature1, float[] feature2) {
        checkEngineState();
        // Compares two arrays from extractFaceFeature on the native side.
        return nCalFaceSimilarity(mEnginePtr, feature1, feature2);
    }

    public void setPowerSaving(boolean enable) {
        // No state check before the native call.
        nSetPowerSaving(mEnginePtr, enable);
        DefaultEngineObserver.EngineObserverManager.getInstance().getEngineObserver().afterSetPowerSaving(enable);
    }

    void setGlThreadId(long glThreadId){
        // A value set here before the first render is kept, because render only records the thread
        // while the id is still -1.
        mGlThreadId = glThreadId;
    }

    long getGlThreadId() {
        return mGlThreadId;
    }

    /**
     * Get the SDK engine license expiration time.
     */
    public long getLicenseExpirationTime() {
        // Passes getEngineHandler directly, with no state check.
        return nGetLicenseExpirationTime(getEngineHandler());
    }

    /**
     * Get engine runtime info, or null once the engine is released.
     */
    public synchronized HashMap getEngineRuntimeInfo() {
        // Synchronized with release, so the handle cannot reach 0 between this check and the
        // native call.
        if (mEnginePtr == 0) return null;
        Object result = nGetEngineRuntimeInfo(mEnginePtr);
        if (null != result) {
            // The cast assumes the native side returns a HashMap; any other non-null type throws
            // ClassCastException.
            return (HashMap) result;
        }
        return null;
    }

    private static boolean isLibraryLoaded() {
        // Reflects the single load attempt made during class initialization.
        return sLibraryLoaded;
    }

    /**
     * Native methods implemented in the loaded library; most take the engine handle as their first
     * argument.
     */
    private native void setLogDebug(long enginePtr, boolean enable);

    /**
     * Returns the new engine handle, or 0 on failure, as initialized() expects.
     */
    private native long nInit(Context context, QueenConfig queenConfig);
    private native void nSetAlgResourcePath(long enginePtr, int algType, String algResPath);
    private native void nSetAlgFrameInterval(long enginePtr, int algType, int interval);
    private native void nSetInputTexture(long enginePtr, int textureId, int width, int height, boolean is_oes);
    private native void nUpdateInputTextureId(long enginePtr, int textureId);
    private native void nSetScreenViewport(long enginePtr, int x, int y, int width, int height);
    private native void nSetOutputRect(long enginePtr, int x, int y, int width, int height);
    private native void nUpdateOutTexture(long enginePtr, int textureId, int width, int height, boolean keepInputDirection);
    private native void nSetRenderAndFaceFlip(long enginePtr, int renderFlip, int faceFlip);

    private native void nEnableBeautyType(long enginePtr, int type, boolean enable, boolean enableMultiSample, int useSoftBeauty);
    private native void nSetBeautyParams(long enginePtr, int type, float level);
    private native float nGetBeautyParams(long enginePtr, int params);
    private native void nSetMakeupImage(long enginePtr, int type, String[] imagePath, int blend, int fps);
    private native void nSetMakeupAlpha(long enginePtr, int type, float alpha, float maleAlpha);
    private native void nUpdateFaceShape(long enginePtr, int shape, float level);
    private native void nUpdateBodyShape(long enginePtr, int shape, float level);

    private native void nSetEffect(long enginePtr, int index);
    private native void nSetInputFlip(long mEnginePtr, int flip);
    private native void nResetAllGLState(long mEnginePtr);
    private native void nUpdateOesTextureMatrix(long enginePtr, float[] matrix);
    private native void nSetCurrentPts(long enginePtr, long currentPts);
    private native int nRender(long enginePtr);
    /**
     * Returns the output texture id; autoGenOutTexture treats 0 or below as no texture.
     */
    private native int nAutoGenOutTexture(long enginePtr, boolean keepInputDirection);
    private native int nGetOutTextureId(long enginePtr);
    /**
     * Fills a two-element array with the output size.
     */
    private native void nGetOutSize(long enginePtr, int[] size);
    private native void nRelease(long enginePtr);
    private native void nRemoveOutTexture(long enginePtr);
    private native void nEnableDetectPointDebug(long enginePtr, int alg, boolean enable);

    private native void nUpdateInputTextureBufferAndRunAlg(
            long enginePtr, int rotation, int face_rotation, int flip_axis, boolean previousFrame);

    private native void nUpdateInputDataAndRunAlg(
            long enginePtr, byte[] data, int colorFormat, int targetwidth, int targetHeight,
            int alignment, int rotation, int face_rotation, int flip, boolean keepFormat, boolean previousFrame);

    private native int nProcessBufferAndRunAlg(
            long enginePtr, byte[] inData, byte[] outData,
            int colorFormat, int targetwidth, int targetHeight,
            int alignment, int rotation, int face_rotation, int flip);

    private native void nUpdateInputNativeBufferAndRunAlg(
            long enginePtr, long data, int colorFormat, int targetwidth, int targetHeight,
            int alignment, int rotation, int face_rotation, int flip);

    /**
     * Returns a native address, with no engine handle involved.
     */
    private native long nAllocateNativeBuffer(byte[] data);
    private native long nCopyNativeBuffer(long enginePtr, long buffer, long size);
    private native void nReleaseNativeBuffer(long buffer);
    private native void nSetFilter(long enginePtr, String filterPath, boolean flipY);
    private native void nSetAlgAsych(long enginePtr, int alg, boolean enable);
    private native void nEnableEffect(long enginePtr, int rt_type, boolean enable);
    private native boolean nIsEffectEnable(long enginePtr, int rt_type);
    private native boolean nIsEffectExit(long enginePtr, int rt_type);

    private native boolean nAddMaterial(long enginePtr, String path, int index);
    private native boolean nRemoveMaterial(long enginePtr, String path);

    private native void nSetAISegmentBackgroundImage(long enginePtr, String bglPath, boolean flipX, boolean flipY);
    private native void nSetAISegmentForegroundPadding(long enginePtr, int padding);
    private native void nSetSegmentBackgroundProcessType(long enginePtr, int type);
    private native void nSetSegmentPerformanceMode(long enginePtr, int mode);
    private native float nCalFaceSimilarity(long enginePtr, float[] feature1, float[] feature2);
    private native float[] nExtractFaceFeature(long enginePtr, byte[] bitmap, int w, int h);
    private native void nEnableFacePointDebug(long enginePtr, boolean enable);
    private native void nSetHairColor(long enginePtr, float red, float green, float blue);
    private native void nSetGreenScreen(long enginePtr, String imgPath, boolean blueScreenEnabled, float threshold, boolean autoThresholdEnabled, int bgProcessType);
    private native void nSetPureColorToBackground(long enginePtr, String imgPath, int colorType, float threshold);
    private native void nSetSegmentInfoFlipY(long enginePtr, boolean params);
    private native void nSetArWriting(long enginePtr, boolean isDrawLine, int type);
    private native void nCleanScreen4ArWriting(long enginePtr);
    private native void nSetBodyPoseDetectType(long mEnginePtr, int type);
    private native void nResetBodySportPoseDetectCount(long mEnginePtr);
    private native void nSetPowerSaving(long mEnginePtr, boolean enable);
    private native long nGetLicenseExpirationTime(long mEnginePtr);
    /**
     * Returns an Object that getEngineRuntimeInfo casts to HashMap, or null.
     */
    private native Object nGetEngineRuntimeInfo(long mEnginePtr);
}
