/*
 * Holds hand-gesture output: a hand count plus arrays of gesture codes, action gesture codes and
 * distances. Each setter stores the given array reference directly and each getter returns it,
 * with no copying and no length check against the hand count.
 */
package com.aliyun.android.libqueen.algorithm;

import android.support.annotation.Keep;

@Keep
public class GestureData {

    private int   mHandNum;
    private int[]   mGestures;
    private int[]   mActionGestures;
    private float[] mDistances;

    public GestureData(int handNum) {
        setHandNum(handNum);
    }

    public void setHandNum(int number) {
        mHandNum = number;
    }

    public int getHandNum() {
        return mHandNum;
    }

    public void setGestures(int[] gestures) {
        mGestures = gestures;
    }

    public int[] getGestures() {
        return mGestures;
    }

    public void setActionGestures(int[] gestures) {
        mActionGestures = gestures;
    }

    public int[] getActionGesture() {
        return mActionGestures;
    }

    public void setDistances(float[] distances) {
        mDistances = distances;
    }

    public float[] getDistances() {
        return mDistances;
    }

}
