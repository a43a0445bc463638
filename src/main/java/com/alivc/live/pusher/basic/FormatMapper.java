/*
 * Translates integer codes into the integer codes used elsewhere in the pusher; each mapper falls
 * back to a fixed value for any input it does not list, so none of them ever fails.
 */
package com.alivc.live.pusher.basic;

import android.graphics.ImageFormat;

class FormatMapper {

    /**
     * 2 stays 2; 1, 0 and any other count, such as 6, collapse to 1.
     */
    public static int toChannelCount(int channelNum) {
        int channel_count;
        switch (channelNum) {
            case 2:
                channel_count = 2;
                break;
            case 1:
            default:
                channel_count = 1;
        }
        return channel_count;
    }

    public static int toAudioSourceType(int videoSourceType) {
        // Unlisted inputs and 2 both give 1, so only 3 and 4 change the result.
        int audio_source = 1;
        switch (videoSourceType) {
            case 2:
                audio_source = 1;
                break;
            case 3:
                audio_source = 0;
                break;
            case 4:
                audio_source = 7;
                break;
        }
        return audio_source;
    }

    public static int toPixelFormat(int androidPixelFormat) {

        // NV21 and every unlisted format give 7; YUV_420_888 and YUV_422_888 both map to 5.
        int pixel_format = 7;

        switch (androidPixelFormat) {

            case ImageFormat.NV21:

                pixel_format = 7;

                break;
            case ImageFormat.YUV_420_888:

                pixel_format = 5;

                break;
            case ImageFormat.YUV_444_888:

                pixel_format = 12;

                break;
            case ImageFormat.YV12:

                pixel_format = 6;

                break;
            case ImageFormat.FLEX_RGBA_8888:

                pixel_format = 4;

                break;
            case ImageFormat.FLEX_RGB_888:

                pixel_format = 1;

                break;
            case ImageFormat.YUV_422_888:

                pixel_format = 5;

                break;
        }
        return pixel_format;
    }
}
