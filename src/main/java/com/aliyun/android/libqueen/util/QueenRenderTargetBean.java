/*
 * Plain data holder for one render target: texture id, width, height, pixelSize and target name,
 * all public and filled by its two constructors.
 */
package com.aliyun.android.libqueen.util;

import android.support.annotation.Keep;

@Keep
public class QueenRenderTargetBean {

    public int textureId;
    public int width;
    public int height;
    public int pixelSize;
    // 纹理名
    public String targetName;

    public QueenRenderTargetBean(int textureId, int width, int height, int pixelSize, String targetName) {
        this.textureId = textureId;
        this.width = width;
        this.height = height;
        this.targetName = targetName;
        this.pixelSize = pixelSize;
    }

    /**
     * Leaves textureId at 0 and targetName null.
     */
    public QueenRenderTargetBean(int imageWidth, int imageHeight, int pixelSize) {
        this.width = imageWidth;
        this.height = imageHeight;
        this.pixelSize = pixelSize;
    }
}
