/*
 * Wraps a GL texture id together with a native texture object created from the engine handle,
 * covering creation, bitmap upload, size queries and pixel readback. Every init variant first
 * calls release, so re-initialising frees the previous native object and, when this wrapper
 * generated the id, the GL texture too. mIsOwn records whether the id was generated here or
 * borrowed from the caller, and release deletes only owned ids. Sizes live on the native side
 * through nSetSize and come back through getSize, which readToByteBuffer, readToBitmap and
 * saveToFile rely on. All GL calls need a current context on the calling thread.
 */
package com.aliyun.android.libqueen;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.aliyun.android.libqueen.node.BaseHandle;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * OpenGL纹理
 */
public class Texture2D extends BaseHandle {
    private static final String TAG = "Sticker";

    /**
     * -1 means no texture; release resets an owned id back to -1.
     */
    private int mTextureId = -1;
    /**
     * GL target chosen by init; -1 until then, so isOes is false before any init.
     */
    private int mTarget = -1;
    private boolean mIsOwn = true;

    /**
     * Only stores the engine handle; no GL or native object exists until one of the init methods
     * runs.
     */
    public Texture2D(long engineHandle) {
        this.mEngineHandle = engineHandle;
    }

    /**
     * 初始化OpenGL纹理对象
     *
     * @param isOes OES纹理标识
     */
    public boolean init(boolean isOes) {
        this.release();
        int textures[] = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        this.mTarget = GLES20.GL_TEXTURE_2D;
        if (isOes) {
            this.mTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        }

        this.mTextureId = textures[0];
        // A handle of 0 from nInit is reported as failure through the return value.
        this.mHandle = nInit(this.mEngineHandle, this.mTextureId, isOes);
        this.mIsOwn = true;

        return this.mHandle != 0;
    }

    /**
     * 初始化OpenGL纹理对象
     *
     * @param isOes OES纹理标识
     */
    public boolean initWithSize(int width, int height, boolean isOes) {
        boolean bRet = false;
        if (this.init(isOes)) {
            // Binds the new texture to its target; only a 2D texture gets storage here, since an
            // OES texture takes its image from its producer.
            GLES20.glBindTexture(this.mTarget, this.mTextureId);
            if (!isOes) {
                GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                        GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
            }
            // The size is recorded natively for both kinds, including an OES texture that received
            // no storage here.
            nSetSize(this.mHandle, width, height);
            bRet = true;
        }

        return bRet;
    }

    /**
     * 根据已有纹理初始化OpenGL纹理对象
     *
     * @param textureid 已有纹理id
     * @param width     纹理宽度
     * @param height    纹理高度
     * @param isOes     纹理是否为OES纹理
     */
    public boolean init(int textureid, int width, int height, boolean isOes) {
        // release runs while the previous ownership flag still applies, so a texture generated
        // earlier is deleted before the borrowed id is adopted.
        this.release();
        this.mTarget = GLES20.GL_TEXTURE_2D;
        if (isOes) {
            this.mTarget = GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
        }

        this.mTextureId = textureid;
        this.mHandle = nInit(this.mEngineHandle, this.mTextureId, isOes);
        // Borrowed id: release will not delete it, and the caller keeps ownership.
        this.mIsOwn = false;

        nSetSize(this.mHandle, width, height);
        return this.mHandle != 0;
    }

    public boolean isOes() {
        return this.mTarget == GLES11Ext.GL_TEXTURE_EXTERNAL_OES;
    }

    /**
     * 通过位图填充纹理,并设置纹理宽高
     *
     * @param bitmap 位图
     * @return 填充结果
     */
    public boolean initWithBitmap(Bitmap bitmap) {
        boolean bRet = false;
        if (this.init(false)) {
            // If the upload fails, e.g. for a zero-sized bitmap, the new texture stays allocated
            // and false is returned.
            bRet = this.updateWithBitmap(bitmap);
        }
        return bRet;
    }

    /**
     * 通过位图填充纹理
     *
     * @param bitmap 位图
     * @return 填充结果
     */
    public boolean updateWithBitmap(Bitmap bitmap) {
        this.checkState();
        // GLUtils.texImage2D writes into whatever texture is bound to mTarget, so the upload
        // depends on active(0) having made this texture current.
        this.active(0);

        boolean bRet = false;
        // A bitmap with zero area is skipped, leaving the texture and its recorded size unchanged.
        if (bitmap.getWidth() * bitmap.getHeight() != 0) {
            int[] unpackers = new int[1];
            // The current unpack alignment is saved here and restored after the upload, so other
            // GL code keeps its setting.
            GLES20.glGetIntegerv(GLES20.GL_UNPACK_ALIGNMENT, unpackers, 0);
            int unpackAligment = 1;
            // Alignment matches bytes per pixel: 8 for RGBA_F16, 4 for ARGB_8888, 2 for the two
            // 16-bit formats, and 1 for others such as ALPHA_8.
            switch (bitmap.getConfig()) {
                case RGBA_F16:
                    unpackAligment = 8;
                    break;
                case ARGB_8888:
                    unpackAligment = 4;
                    break;
                case ARGB_4444:
                case RGB_565:
                    unpackAligment = 2;
                    break;
                default:
                    break;
            }
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, unpackAligment);
            GLUtils.texImage2D(this.mTarget, 0, bitmap, 0);
            GLES20.glPixelStorei(GLES20.GL_UNPACK_ALIGNMENT, unpackers[0]);

            nSetSize(this.mHandle, bitmap.getWidth(), bitmap.getHeight());
            bRet = true;
        }

        return bRet;
    }

    /**
     * 激活当前纹理
     */
    public void active(int param) {
        this.checkState();
        nActive(this.mHandle, param);
    }

    public Point getSize() {
        this.checkState();
        int[] temp = new int[2];
        // nGetSize fills the array as width then height.
        nGetSize(this.mHandle, temp);

        Point point = new Point();
        point.set(temp[0], temp[1]);

        return point;
    }

    /**
     * 读取纹理图像像素信息
     *
     * @param pixels 图像像素
     */
    public ByteBuffer readToByteBuffer(ByteBuffer pixels) {
        this.checkState();

        Point size = getSize();
        int width = size.x;
        int height = size.y;

        // Readback is always RGBA bytes, 4 per pixel, so a 720x1280 texture needs 3,686,400 bytes.
        final int bytesPerPixel = 4;

        final int pixelDataLen = width * height * bytesPerPixel;

        // A caller's buffer is reused only when its capacity matches exactly; otherwise a new
        // direct buffer is returned, so callers must use the return value.
        if (pixels == null || pixelDataLen != pixels.capacity()) {
            pixels = ByteBuffer.allocateDirect(pixelDataLen);
        }

        pixels.order(ByteOrder.LITTLE_ENDIAN);
        ((Buffer) pixels).rewind();

        // Pixels are read only when nBeginRead returns true; nEndRead runs either way, and a
        // freshly allocated buffer then stays zero-filled.
        if (nBeginRead(this.mHandle)) {
            int format = GLES20.GL_RGBA;
            int type = GLES20.GL_UNSIGNED_BYTE;
            GLES20.glReadPixels(0, 0, width, height, format, type, pixels);
        }

        nEndRead(this.mHandle);
        ((Buffer) pixels).rewind();
        return pixels;
    }

    /**
     * 读取纹理图像像素生成图像
     */
    public Bitmap readToBitmap() {
        this.checkState();

        Point size = getSize();
        ByteBuffer outBuffer = readToByteBuffer(null);
        // ARGB_8888 keeps bytes in R, G, B, A order in memory, matching the RGBA readback, so
        // copyPixelsFromBuffer needs no conversion.
        Bitmap outBitmap = Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888);
        outBitmap.copyPixelsFromBuffer(outBuffer);

        return outBitmap;
    }

    /**
     * 读取纹理图像像素生成图像并保存至文件
     *
     * @param savePath       保存路径
     * @param compressFormat 保存文件格式
     * @param quality        质量
     */
    public boolean saveToFile(String savePath, Bitmap.CompressFormat compressFormat, int quality) {
        boolean bRet = false;

        Bitmap bmOut = this.readToBitmap();
        if (bmOut != null) {
            try {
                final File fout = new File(savePath);
                // An existing file is replaced; failures of delete and createNewFile are only
                // logged, and opening the stream below decides the outcome.
                if (fout.exists()) {
                    if (!fout.delete()) {
                        Log.e(TAG, "delete() FAIL:" + fout.getAbsolutePath());
                    }
                }

                // getParentFile() is null for a bare file name; the resulting exception is caught
                // below and the method returns false.
                if (!fout.getParentFile().exists()) {
                    fout.getParentFile().mkdirs();
                }

                if (!fout.createNewFile()) {
                    Log.e(TAG, "createNewFile() FAIL:" + fout.getAbsolutePath());
                }

                FileOutputStream fos = new FileOutputStream(fout);
                BufferedOutputStream bos = new BufferedOutputStream(fos);
                boolean compressed;
                try {
                    // The result of compress becomes the return value; any I/O error goes to the
                    // outer catch, which prints it and leaves false.
                    compressed = bmOut.compress(compressFormat, quality, bos);
                    bos.flush();
                    fos.flush();
                } finally {
                    if (bos != null) {
                        bos.close();
                    }
                }
                bRet = compressed;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The bitmap is recycled once writing ends, since it is not returned.
                bmOut.recycle();
            }
        }
        return bRet;
    }

    public int getTextureId() {
        return mTextureId;
    }

    boolean isOwn() {
        return mIsOwn;
    }

    void setOwn(boolean isown) {
        mIsOwn = isown;
    }

    @Override
    public void release() {

        // Only an owned id above 0 is deleted, so a borrowed texture survives release.
        if (mIsOwn && mTextureId > 0) {
            QueenUtil.deleteTexture(mTextureId);
            mTextureId = -1;
        }

        // The native object is freed before the base release.
        if (this.isValid()) {
            nRelease(this.mHandle);
        }
        super.release();
    }

    private native long nInit(long engineHandle, int textureId, boolean isOes);

    private native void nActive(long handle, int param);

    private native boolean nBeginRead(long handle);

    private native void nEndRead(long handle);

    private native void nRelease(long handle);

    private native void nGetSize(long handle, int text2DSize[]);

    private native void nSetSize(long handle, int width, int height);
}
