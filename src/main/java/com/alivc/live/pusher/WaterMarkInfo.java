package com.alivc.live.pusher;

/**
 * One static watermark: an image file and its position and size as fractions of the frame.
 */
@Visible
public class WaterMarkInfo {
    public String mWaterMarkPath;
    public float mWaterMarkCoordX;
    public float mWaterMarkCoordY;
    public float mWaterMarkWidth;
    public float mWaterMarkHeight;
}
