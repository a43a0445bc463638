/*
 * Holds one detection result: an overall score, a face count, a detection type and a map from
 * action id to score filled from two parallel arrays.
 */
package com.aliyun.android.libqueen.algorithm;

import android.support.annotation.Keep;

import java.util.HashMap;

/**
 * 行为检测类
 */
@Keep
public class ActionDetectData {
    protected float                score;
    protected int                  mFaceNum;
    protected int                  mDetectType;
    protected HashMap<Integer, Float> mScoresMap = new HashMap<>(5);

    public ActionDetectData(float score) {
        setScore(score);
    }

    public int getFaceNum() {
        return mFaceNum;
    }

    public void setFaceNum(int number) {
        mFaceNum = number;
    }

    public int getDetectType() {
        return mDetectType;
    }

    public void setDetectType(int type) {
        mDetectType = type;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float _score) {
        this.score = _score;
    }

    public HashMap<Integer, Float> getScoreMap() {
        return mScoresMap;
    }

    /**
     * Replaces the previous contents by pairing the arrays by index over actionArrays.length; a
     * repeated id keeps the later score, so ids [100, 100] with scores [0.2, 0.9] give {100=0.9}.
     */
    public void setScoreList(int[] actionArrays, float[] scoreArrays) {
        mScoresMap.clear();
        for (int i = 0; i < actionArrays.length; i++) {
            mScoresMap.put(actionArrays[i], scoreArrays[i]);
        }
    }
}
