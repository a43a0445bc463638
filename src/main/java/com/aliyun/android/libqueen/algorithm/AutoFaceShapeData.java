/*
 * Carries the automatic face-shape status together with the head angles yaw, pitch and roll.
 */
package com.aliyun.android.libqueen.algorithm;

import android.support.annotation.Keep;

@Keep
public class AutoFaceShapeData {

    /**
     * Fields declared in an annotation type are implicitly public static final, so these are int
     * constants used for status.
     */
    public static @interface AutoFaceShapeStatus {
        int Activated = 0;      // 激活状态
        int Capturing = 1;      // 捕获开启状态
        int Captured = 2;       // 已经捕获状态
        int DeActivated = 3;
    }

    public int status;

    public float yaw;
    public float pitch;
    public float roll;

    public AutoFaceShapeData(int autoStatus, float _yaw, float _pitch, float _roll) {
        this.status = autoStatus;
        this.yaw = _yaw;
        this.pitch = _pitch;
        this.roll = _roll;
    }

}
