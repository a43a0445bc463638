/*
 * Exposes native debug queries on an engine handle as static Java methods. Each public method
 * passes its arguments straight to its native counterpart and returns the result, casting the
 * generic Object results to QueenRenderTargetBean.
 */
package com.aliyun.android.libqueen.util;

public class QueenDebugUtil {

    public static byte[] getAirImage(long handle) {
        return nGetAirImage(handle);
    }

    public static QueenRenderTargetBean getAirImageBean(long handle) {
        // A native result of any other type throws ClassCastException here.
        return (QueenRenderTargetBean) nGetAirImageBean(handle);
    }

    public static QueenRenderTargetBean[] getAllRenderTarget(long handle) {
        // The array cast succeeds only when the native side creates an actual
        // QueenRenderTargetBean[]; an Object[] holding beans would throw ClassCastException.
        return (QueenRenderTargetBean[]) nGetAllRenderTarget(handle);
    }

    public static int getTextureAfterTransformMatrix(long handle) {
        return nGetTextureAfterTransformMatrix(handle);
    }

    public static void convertBufFormat(byte[] inBuffData, int inBuffFormat, int inWidth, int inHeight, int inAngle,
                                        byte[] outBuffData, int outBuffFormat, int outAngle, int outScaled, int outFlipAxis) {
        // Returns nothing, so any result can only come back through the passed arrays.
        nConvertBufFormat(inBuffData, inBuffFormat, inWidth, inHeight, inAngle, outBuffData, outBuffFormat, outAngle, outScaled, outFlipAxis);
    }

    private static native byte[] nGetAirImage(long handle);

    private static native Object nGetAirImageBean(long handle);

    private static native Object[] nGetAllRenderTarget(long handle);

    private static native int nGetTextureAfterTransformMatrix(long handle);

    private static native void nConvertBufFormat(byte[] inBuffData, int inBuffFormat, int inWidth, int inHeight, int inAngle,
                                                 byte[] outBuffData, int outBuffFormat, int outAngle, int outScaled, int outFlipAxis);
}
