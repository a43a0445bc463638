/*
 * Option bag passed to QueenEngine, with public fields starting at the defaults shown; fields that
 * a caller does not set keep these values.
 */
package com.aliyun.android.libqueen;

import android.support.annotation.Keep;

@Keep
public class QueenConfig {

    public int countryCode = 0;
    // 缓存目录路径
    public String cachePath = null;
    /**
     * 是否接管GLContext
     */
    public boolean withContext = false;

    public boolean withNewGlThread = false;

    public boolean toScreen = false;

    // 资源目录路径
    public String resDir = null;

    public boolean enableStats = true;
    public boolean enableDebugLog = false;
    public boolean enableCacheLog = true;
    public String logDirPath = null;

    public boolean enableCrashReport = true;

    public String extraInfo = null;

    /**
     * 共享的GLContext
     */
    public long shareGlContext = 0L;

    public String licenseKey;
    public String licenseFile;
    public int licenseVer;

    public int algInputMode = 0;

    public QueenConfig() {
    }
}
