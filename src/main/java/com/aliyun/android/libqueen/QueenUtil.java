package com.aliyun.android.libqueen;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

/**
 * Small helpers for the engine: GL thread check, texture deletion, bitmap to RGB bytes and the
 * SDK version name.
 */
public class QueenUtil {

    private static final String TAG = "QueenUtil";

    /**
     * Logs an error when called off the thread the engine first rendered on (or was given through
     * setGlThreadId); before that thread is known (-1) every thread passes.
     */
    public static void checkGLThread(QueenEngine engine) {
        long glThreadId = engine.getGlThreadId();
        long current = Thread.currentThread().getId();
        if (glThreadId != -1 && glThreadId != current) {
            Log.e(TAG, "queen engine called from thread " + current + ", not its GL thread " + glThreadId);
        }
    }

    /**
     * Needs the GL context that owns the texture to be current on this thread.
     */
    public static void deleteTexture(int textureId) {
        GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
    }

    /**
     * Packed R, G, B bytes, row by row, 3 per pixel; alpha is dropped. A 2x1 bitmap gives 6 bytes.
     */
    public static byte[] rgbValuesFromBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] rgb = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            int color = pixels[i];
            rgb[i * 3] = (byte) ((color >> 16) & 0xff);
            rgb[i * 3 + 1] = (byte) ((color >> 8) & 0xff);
            rgb[i * 3 + 2] = (byte) (color & 0xff);
        }
        return rgb;
    }

    public static String getSdkVersionName() {
        return BuildConfig.VERSION_NAME;
    }
}
