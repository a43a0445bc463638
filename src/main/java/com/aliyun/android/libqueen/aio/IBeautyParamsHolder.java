package com.aliyun.android.libqueen.aio;

import com.aliyun.android.libqueen.QueenEngine;

/**
 * Source of beauty settings; a QueenBeautyInterface calls it at the start of each frame so it
 * can write its current parameters into the engine.
 */
public interface IBeautyParamsHolder {

    void onWriteParamsToBeauty(QueenEngine engine);
}
