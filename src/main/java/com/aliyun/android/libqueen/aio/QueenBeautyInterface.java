package com.aliyun.android.libqueen.aio;

import android.content.Context;

/**
 * Beauty processor driven frame by frame from the caller's GL thread. The texture methods
 * return the texture id to draw next; onProcessBuffer returns the engine's result code.
 */
public interface QueenBeautyInterface {

    void init(Context context);

    void init(Context context, long eglContext);

    void init(Context context, QueenConfig queenConfig);

    void release();

    void enableDebugMode();

    void setBeautyParams(IBeautyParamsHolder paramsHolder);

    int onProcessTexture(int textureId, boolean isOESTexture, float[] textureMatrix, int textureWidth, int textureHeight,
                         int inputRotateAngle, int outRotateAngle, int flipType);

    int onProcessBuffer(byte[] in, @QueenImageFormat int inputFormat, byte[] out, int width, int height);

    int onProcessBuffer(byte[] in, @QueenImageFormat int inputFormat, byte[] out, int width, int height,
                        int inputRotateAngle, int outRotateAngle, int flipType);

    int onProcessTextureAndBuffer(int textureId, boolean isOESTexture, float[] textureMatrix, int width, int height,
                                  int inputRotateAngle, int outRotateAngle, int flipY,
                                  byte[] in, @QueenImageFormat int inputFormat);
}
