/*
 * Plain holder for body detection output: the body count, a pose type, and a sport type with its
 * count, all ints set and read without checks.
 */
package com.aliyun.android.libqueen.algorithm;

import android.support.annotation.Keep;

/**
 * 人体检测类
 */
@Keep
public class BodyDetectData {

    private int mBodyNum;

    /* 人体姿态检测数据 */
    private int mBodyPoseType;

    /* 运动检测数据 */
    private int mBodySportType;
    private int mBodySportCount;

    /**
     * Only the body count is set here; pose type, sport type and sport count stay 0 until their
     * setters are called.
     */
    public BodyDetectData(int bodyNum) {
        setBodyNum(bodyNum);
    }

    public void setBodyNum(int number) {
        mBodyNum = number;
    }

    public int getBodyNum() {
        return mBodyNum;
    }

    /* 人体姿态检测数据 */

    public void setBodyPoseType(int type) {
        mBodyPoseType = type;
    }

    /* 运动检测数据 */

    public void setBodySportType(int type) {
        mBodySportType = type;
    }

    public void setBodySportCount(int count) {
        mBodySportCount = count;
    }

    public int getBodyPoseType() {
        return mBodyPoseType;
    }

    public int getBodySportType() {
        return mBodySportType;
    }

    public int getBodySportCount() {
        return mBodySportCount;
    }
}
