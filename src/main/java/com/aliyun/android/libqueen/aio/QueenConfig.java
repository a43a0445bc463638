/*
 * Options of the aio beauty interface. QueenEffectorPro4AIO and aiobasic.QueenEngine copy them
 * field by field into the engine's own com.aliyun.android.libqueen.QueenConfig, so the defaults
 * here are the engine's defaults.
 */
package com.aliyun.android.libqueen.aio;

import android.support.annotation.Keep;

@Keep
public class QueenConfig {

    public int countryCode = 0;
    public String cachePath = null;
    public boolean withContext = false;
    public boolean withNewGlThread = false;
    public boolean toScreen = false;
    public String resDir = null;
    public boolean enableStats = true;
    public boolean enableDebugLog = false;
    public String extraInfo = null;
    public long shareGlContext = 0L;
    public String licenseKey;
    public String licenseFile;
    public int licenseVer;
    public int algInputMode = 0;
}
