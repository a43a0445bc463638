package com.aliyun.android.libqueen.aiobasic;

import android.content.Context;

import com.aliyun.android.libqueen.aio.QueenConfig;
import com.aliyun.android.libqueen.exception.InitializationException;

/**
 * The engine built from the aio options: the aio QueenConfig is copied into the engine's own
 * config (the copy QueenEffectorPro4AIO makes), and everything else is the libqueen QueenEngine.
 */
public class QueenEngine extends com.aliyun.android.libqueen.QueenEngine {

    public QueenEngine(Context context, QueenConfig config) throws InitializationException {
        super(context, toEngineConfig(config));
    }

    private static com.aliyun.android.libqueen.QueenConfig toEngineConfig(QueenConfig aioConfig) {
        com.aliyun.android.libqueen.QueenConfig config = new com.aliyun.android.libqueen.QueenConfig();
        config.countryCode = aioConfig.countryCode;
        config.cachePath = aioConfig.cachePath;
        config.withContext = aioConfig.withContext;
        config.withNewGlThread = aioConfig.withNewGlThread;
        config.toScreen = aioConfig.toScreen;
        config.resDir = aioConfig.resDir;
        config.enableStats = aioConfig.enableStats;
        config.enableDebugLog = aioConfig.enableDebugLog;
        config.extraInfo = aioConfig.extraInfo;
        config.shareGlContext = aioConfig.shareGlContext;
        config.licenseKey = aioConfig.licenseKey;
        config.licenseFile = aioConfig.licenseFile;
        config.licenseVer = aioConfig.licenseVer;
        config.algInputMode = aioConfig.algInputMode;
        return config;
    }
}
