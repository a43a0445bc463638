/*
 * Groups attribute triples of name, value and score by detected face, with one FaceInfo per face
 * holding its list of FaceAttribInfo entries.
 */
package com.aliyun.android.libqueen.algorithm;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

/**
 * 人脸属性检测信息
 */
@Keep
public class FaceAttribDetectData {

    private int mFaceNum;                 // 检测到的人脸个数
    private List<FaceInfo> mFaceInfos;    // 每一个人脸信息

    /**
     * 构造函数，由人脸个数传入
     */
    public FaceAttribDetectData(int faceNumber) {
        setFaceNum(faceNumber);
        // The face count only sets the initial capacity; the list starts empty and grows through
        // setFaceAttribInfo.
        mFaceInfos = new ArrayList<>(faceNumber);
    }

    public void setFaceNum(int number) {
        mFaceNum = number;
    }

    public int getFaceNum() {
        return mFaceNum;
    }

    public List<FaceInfo> getFaceInfos() {
        return mFaceInfos;
    }

    /**
     * 增加人脸结果信息(name, value, score)
     */
    public void setFaceAttribInfo(int index, String name, String value, float score) {
        FaceInfo faceInfo;
        // An index at or past the current size appends one new FaceInfo at the end rather than at
        // that position, so with an empty list, index 2 lands at position 0. Callers therefore
        // fill faces in ascending order from 0.
        if (mFaceInfos.size() <= index) {
            faceInfo = new FaceInfo();
            mFaceInfos.add(faceInfo);
        } else {
            faceInfo = mFaceInfos.get(index);
        }

        FaceAttribInfo attribInfo = new FaceAttribInfo(name, value, score);
        faceInfo.mAttribInfos.add(attribInfo);
    }

    public final static class FaceInfo {

        public List<FaceAttribInfo> mAttribInfos;

        public FaceInfo() {
            mAttribInfos = new ArrayList<>(5);
        }
    }

    /**
     * 人脸属性信息
     */
    public final static class FaceAttribInfo {

        public String name;
        public String value;
        public float  score;

        public FaceAttribInfo(String name, String value, float score) {
            this.name = name;
            this.value = value;
            this.score = score;
        }
    }

}
