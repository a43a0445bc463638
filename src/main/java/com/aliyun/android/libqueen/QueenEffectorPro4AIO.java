/*
 * Adapts QueenEngine to QueenBeautyInterface. An init overload builds the engine, and each frame
 * call saves the caller's framebuffer and viewport, pushes the latest beauty parameters, runs the
 * engine's algorithms and rendering, then restores that GL state. Texture paths render into an
 * output texture this class owns and recreates only when the input texture or its size changes.
 * They return that texture on success, or the untouched input texture on failure. Processing
 * methods use mQueenEngine without a null check, so they need a successful init and no prior
 * release, and their GLES20 calls need a current GL context.
 */
package com.aliyun.android.libqueen;

import android.content.Context;
import android.opengl.GLES20;
import android.support.annotation.Keep;

import com.aliyun.android.libqueen.aio.IBeautyParamsHolder;
import com.aliyun.android.libqueen.aio.QueenBeautyInterface;
import com.aliyun.android.libqueen.aio.QueenImageFormat;

import java.nio.IntBuffer;

/**
 * 基于QueenEngine的美颜实现
 */
@Keep
public class QueenEffectorPro4AIO implements QueenBeautyInterface {

    /**
     * 用于贴纸或者滤镜处理类
     */
    private QueenEngine mQueenEngine;

    /**
     * Render target owned here; it is replaced whenever updateInputTextureIfNeed sees a new input
     * and is released in release.
     */
    private Texture2D mOutTexture2D;


    //用于判断是否需要更新Queen 的输入固定
    private int mLastInputTextureId;
    private int mLastInputW;
    private int mLastInputH;

    /**
     * Optional; when set, it writes its parameters into the engine at the start of every frame
     * call.
     */
    private IBeautyParamsHolder mIParamsHolder;

    private final float[] IDENTITY_MATRIX = {    //QUEEN OES默认matrix
            1.0f, 0.0f, 0.0f, 0.0f,
            0.0f, 1.0f, 0.0f, 0.0f,
            0.0f, 0.0f, 1.0f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f
    };


    public QueenEffectorPro4AIO() {

    }


    @Override
    public void init(Context context) {
        init(context, 0);
    }

    @Override
    public void init(Context context, long eglContext) {
        try {
            QueenConfig queenConfig = new QueenConfig();
            // Only a positive handle is shared; 0, passed by init(Context), keeps the defaults
            // withContext = false and shareGlContext = 0.
            if (eglContext > 0) {
                queenConfig.shareGlContext = eglContext;
                queenConfig.withContext = true;
            }
            mQueenEngine = new QueenEngine(context, queenConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the aio options one by one; enableCacheLog, logDirPath and enableCrashReport are not
     * copied and keep their QueenConfig defaults.
     */
    private QueenConfig createConfigFromAioConfig(com.aliyun.android.libqueen.aio.QueenConfig aio_queenConfig) {
        QueenConfig queenConfig = new QueenConfig();
        queenConfig.countryCode = aio_queenConfig.countryCode;
        queenConfig.cachePath = aio_queenConfig.cachePath;
        queenConfig.withContext = aio_queenConfig.withContext;
        queenConfig.withNewGlThread = aio_queenConfig.withNewGlThread;
        queenConfig.toScreen = aio_queenConfig.toScreen;
        queenConfig.resDir = aio_queenConfig.resDir;
        queenConfig.enableStats = aio_queenConfig.enableStats;
        queenConfig.enableDebugLog = aio_queenConfig.enableDebugLog;
        queenConfig.extraInfo = aio_queenConfig.extraInfo;


        queenConfig.shareGlContext = aio_queenConfig.shareGlContext;
        queenConfig.licenseKey = aio_queenConfig.licenseKey;
        queenConfig.licenseFile = aio_queenConfig.licenseFile;
        queenConfig.licenseVer = aio_queenConfig.licenseVer;

        queenConfig.algInputMode = aio_queenConfig.algInputMode;
        return queenConfig;
    }

    @Override
    public void init(Context context, com.aliyun.android.libqueen.aio.QueenConfig aio_queenConfig) {
        try {
            QueenConfig queenConfig = createConfigFromAioConfig(aio_queenConfig);
            mQueenEngine = new QueenEngine(context, queenConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The engine is released before the output texture, and both references are nulled, so a
     * second release does nothing.
     */
    @Override
    public void release() {
        if (mQueenEngine != null) {
            mQueenEngine.release();
            mQueenEngine = null;
        }

        if (mOutTexture2D != null) {
            mOutTexture2D.release();
            mOutTexture2D = null;
        }
    }

    @Override
    public void enableDebugMode() {
        if (mQueenEngine != null) {
            mQueenEngine.enableDebugLog();
        }
    }


    @Override
    public void setBeautyParams(IBeautyParamsHolder paramsHolder) {
        mIParamsHolder = paramsHolder;
    }

    /**
     * OES input is handed to the engine with width and height swapped, e.g. a 1280x720 OES frame
     * becomes a 720x1280 buffer, and the cache compares these swapped sizes.
     */
    private void updateInputTextureIfNeed(int textureId, int width, int height, boolean isOes) {
        //若输入变化了需要重新设置Texture调整渲染输出
        int autoBufferWidth = 0;
        int autoBufferHeight = 0;
        if (isOes) {
            autoBufferWidth = height;
            autoBufferHeight = width;
        } else {
            autoBufferWidth = width;
            autoBufferHeight = height;
        }
        // On any change, the old output texture is released and a new one is generated at the new
        // size, with the viewport matched to it; unchanged frames skip all of this.
        if (mLastInputTextureId != textureId || mLastInputW != autoBufferWidth || mLastInputH != autoBufferHeight) {
            if (mOutTexture2D != null) {
                mOutTexture2D.release();
                mOutTexture2D = null;
            }
            mQueenEngine.setInputTexture(textureId, autoBufferWidth, autoBufferHeight, isOes);
            mOutTexture2D = mQueenEngine.autoGenOutTexture(true);
            mQueenEngine.updateOutTexture(mOutTexture2D.getTextureId(), autoBufferWidth, autoBufferHeight, true);
            mQueenEngine.setScreenViewport(0, 0, autoBufferWidth, autoBufferHeight);
            mLastInputTextureId = textureId;
            mLastInputW = autoBufferWidth;
            mLastInputH = autoBufferHeight;
        }
    }

    @Override
    public int onProcessTexture(int textureId, boolean isOESTexture, float[] textureMatrix, int textureWidth, int textureHeight, int inputRotateAngle, int outRotateAngle, int flipType) {
        // The caller's framebuffer and viewport are saved here and restored before returning,
        // since engine rendering changes them.
        int[] curFbo = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, IntBuffer.wrap(curFbo));
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);

        // Parameters are written before the input update and the algorithm run, so this frame
        // already uses them.
        if (mIParamsHolder != null) {
            //读取美颜面板的参数
            mIParamsHolder.onWriteParamsToBeauty(mQueenEngine);
        }

        //设置纹理输入
        updateInputTextureIfNeed(textureId, textureWidth, textureHeight, isOESTexture);

        mQueenEngine.setSegmentInfoFlipY(true);

        mQueenEngine.updateInputTextureBufferAndRunAlg(inputRotateAngle, outRotateAngle, flipType, false);

        float[] matrix1 = textureMatrix;
        // OES input without a matrix falls back to the identity matrix; only a 2D texture with no
        // matrix uses plain render().
        if (matrix1 == null && isOESTexture) {
            matrix1 = IDENTITY_MATRIX;
        }

        int result;
        if (matrix1 != null) {
            result = mQueenEngine.renderTexture(matrix1);
        } else {
            result = mQueenEngine.render();
        }
        int finalTexture = -1;
        // 0 means the engine rendered, so the output texture is returned; any other code returns
        // the input texture unchanged.
        if (result == 0) {
            finalTexture = mOutTexture2D.getTextureId();
        } else {
            finalTexture = textureId;
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, curFbo[0]);
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
        return finalTexture;
    }

    /**
     * Passes 0 for both rotation angles and for the flip type.
     */
    @Override
    public int onProcessBuffer(byte[] in, @QueenImageFormat int inputFormat, byte[] out, int width, int height) {
        return onProcessBuffer(in, inputFormat, out, width, height, 0, 0, 0);
    }

    @Override
    public int onProcessBuffer(byte[] in, @QueenImageFormat int inputFormat, byte[] out, int width, int height, int inputRotateAngle, int outRotateAngle, int flipType) {
        int[] curFbo = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, IntBuffer.wrap(curFbo));
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);

        mQueenEngine.setSegmentInfoFlipY(true);

        if (mIParamsHolder != null) {
            //读取美颜面板的参数
            mIParamsHolder.onWriteParamsToBeauty(mQueenEngine);
        }

        // Unlike the texture paths, this returns the engine's result code directly rather than a
        // texture id.
        int result = mQueenEngine.processBufferData(in, out, getQueenFormat(inputFormat), width, height, 0, inputRotateAngle, outRotateAngle, flipType);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, curFbo[0]);
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
        return result;
    }

    /**
     * Runs the algorithms on the CPU buffer while rendering from the texture; both are described
     * by the same width and height, so they must hold the same frame.
     */
    @Override
    public int onProcessTextureAndBuffer(int textureId,
                                         boolean isOESTexture, float[] textureMatrix,
                                         int width, int height, int inputRotateAngle, int outRotateAngle, int flipY,
                                         byte[] in, @QueenImageFormat int inputFormat) {
        int[] curFbo = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, IntBuffer.wrap(curFbo));
        int[] viewport = new int[4];
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);

        if (mIParamsHolder != null) {
            //读取美颜面板的参数
            mIParamsHolder.onWriteParamsToBeauty(mQueenEngine);
        }

        mQueenEngine.setSegmentInfoFlipY(true);

        //设置纹理输入
        updateInputTextureIfNeed(textureId, width, height, isOESTexture);

        mQueenEngine.updateInputDataAndRunAlg(in, getQueenFormat(inputFormat), width, height, 0, inputRotateAngle, outRotateAngle, flipY);

        float[] matrix1 = textureMatrix;
        if (matrix1 == null && isOESTexture) {
            matrix1 = IDENTITY_MATRIX;
        }

        int result;
        if (matrix1 != null) {
            result = mQueenEngine.renderTexture(matrix1);
        } else {
            result = mQueenEngine.render();
        }

        int finalTexture = -1;
        if (result == 0) {
            finalTexture = mOutTexture2D.getTextureId();
        } else {
            finalTexture = textureId;
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, curFbo[0]);
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);

        return finalTexture;
    }

    /**
     * Formats 0, 1, 2 and 4 pass through; any other value, such as 3, becomes 1.
     */
    private int getQueenFormat(@QueenImageFormat int inputFormat){
        int queenFormat = 1;
        switch (inputFormat){
            case 0:
                queenFormat = 0;
                break;
            case 1:
                queenFormat = 1;
                break;
            case 2:
                queenFormat = 2;
                break;
            case 4:
                queenFormat = 4;
                break;
        }
        return  queenFormat;
    }
}
