/*
 * Collects per-face detection output in three separate lists (bounding boxes, yaw/pitch/roll
 * angles and landmark point sets) plus a face count. Each list grows only through its add method,
 * and nothing ties their lengths to one another or to the stored count.
 */
package com.aliyun.android.libqueen.algorithm;

import android.support.annotation.Keep;

import java.util.ArrayList;

/**
 * 人脸检测信息
 */
@Keep
public class FaceDetectData {

    private int mFaceNum;

    // 人脸矩形框信息
    @Keep
    public final class FaceInfoBox {

        public float left;
        public float bottom;
        public float width;
        public float height;

        public FaceInfoBox(float left, float bottom, float width, float height) {
            this.left = left;
            this.bottom = bottom;
            this.width = width;
            this.height = height;
        }
    }

    // 人脸姿态信息
    @Keep
    public final class FaceInfoYPR {

        public float yaw;
        public float pitch;
        public float roll;

        public FaceInfoYPR(float _yaw, float _pitch, float _roll ) {
            this.yaw = _yaw;
            this.pitch = _pitch;
            this.roll = _roll;
        }
    }

    // 人脸点集信息
    @Keep
    public final class FaceInfoPoints {

        /**
         * These are non-static inner classes, so each FacePoint needs an enclosing FaceInfoPoints,
         * which itself needs an enclosing FaceDetectData.
         */
        public final class FacePoint {

            public float x;
            public float y;

            public FacePoint(float x, float y) {
                this.x = x;
                this.y = y;
            }
        }

        public FacePoint[] points;

        /**
         * The array is fixed at pointsNum slots; each slot stays null until addFacePoint fills it,
         * and an idx outside 0..pointsNum-1 throws.
         */
        public FaceInfoPoints(int pointsNum) {
            points = new FacePoint[pointsNum];
        }

        public void addFacePoint(int idx, float x, float y) {
            points[idx] = new FacePoint(x, y);
        }
    }

    private ArrayList<FaceInfoBox>    mFaceBoxs  = new ArrayList<>(5);
    private ArrayList<FaceInfoYPR>    mFaceYPRs = new ArrayList<>(5);
    private ArrayList<FaceInfoPoints> mFacePoints   = new ArrayList<>(1);

    public FaceDetectData(int faceNumber) {
        setFaceNum(faceNumber);
    }

    public void setFaceNum(int number) {
        mFaceNum = number;
    }

    public int getFaceNum() {
        return mFaceNum;
    }

    /**
     * x and y are stored as the box's left and bottom.
     */
    public void addFaceBox(float x, float y, float w, float h) {
        FaceInfoBox faceInfoBox = new FaceInfoBox(x, y, w, h);
        mFaceBoxs.add(faceInfoBox);
    }

    public ArrayList<FaceInfoBox> getFaceBoxs() {
        return mFaceBoxs;
    }

    public void addFaceYPR(float yaw, float pitch, float roll) {
        FaceInfoYPR faceInfoYPR = new FaceInfoYPR(yaw, pitch, roll);
        mFaceYPRs.add(faceInfoYPR);
    }

    public ArrayList<FaceInfoYPR> getFaceYPRs() {
        return mFaceYPRs;
    }

    public void addFacePoints(float[] pointsArray) {
        // Input holds interleaved x, y values: [10, 20, 30, 40] gives points (10, 20) and (30,
        // 40). With an odd length such as 5, integer division yields 2 points and the last value
        // is ignored.
        int pointsNum = pointsArray.length / 2;
        FaceInfoPoints oneFacePoints = new FaceInfoPoints(pointsNum);
        for (int idx = 0; idx < pointsNum; idx++) {
            oneFacePoints.addFacePoint(idx, pointsArray[idx * 2], pointsArray[idx * 2 + 1]);
        }
        mFacePoints.add(oneFacePoints);
    }

    public ArrayList<FaceInfoPoints> getFacePoints() {
        return mFacePoints;
    }

}
