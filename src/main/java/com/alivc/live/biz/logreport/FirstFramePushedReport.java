package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * First audio and video frames sent, with the push settings in force.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class FirstFramePushedReport {

    public static final AlivcLivePushConstants.ReportTopic TYPE = AlivcLivePushConstants.ReportTopic.event;
    public static final String NAME = "firstFramePushed";

    public static class Params {
        public int primaryValue;
        public int secondaryValue;
        public String resolution;
        public String audioChannels;
        public boolean audioOnly;
        public boolean videoOnly;
        public boolean hardEncode;
        public int waterMarkCount;
        public boolean pushMirror;
        public int fps;
        public int initialVideoBitrate;
        public int targetVideoBitrate;
        public int minVideoBitrate;
        public int audioSampleRate;
        public int previewOrientation;
        public int cameraType;
        public boolean flash;
        public int connectRetryCount;
        public int connectRetryInterval;
        public boolean previewMirror;
        public int videoEncodeGop;
        public int connectRetryTotalSeconds;
    }

    public static Map<String, String> buildParams(Params params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("primaryValue", String.valueOf(params.primaryValue));
            map.put("secondaryValue", String.valueOf(params.secondaryValue));
            map.put("resolution", String.valueOf(params.resolution));
            map.put("audioChannels", String.valueOf(params.audioChannels));
            map.put("audioOnly", String.valueOf(params.audioOnly));
            map.put("videoOnly", String.valueOf(params.videoOnly));
            map.put("hardEncode", String.valueOf(params.hardEncode));
            map.put("waterMarkCount", String.valueOf(params.waterMarkCount));
            map.put("pushMirror", String.valueOf(params.pushMirror));
            map.put("fps", String.valueOf(params.fps));
            map.put("initialVideoBitrate", String.valueOf(params.initialVideoBitrate));
            map.put("targetVideoBitrate", String.valueOf(params.targetVideoBitrate));
            map.put("minVideoBitrate", String.valueOf(params.minVideoBitrate));
            map.put("audioSampleRate", String.valueOf(params.audioSampleRate));
            map.put("previewOrientation", String.valueOf(params.previewOrientation));
            map.put("cameraType", String.valueOf(params.cameraType));
            map.put("flash", String.valueOf(params.flash));
            map.put("connectRetryCount", String.valueOf(params.connectRetryCount));
            map.put("connectRetryInterval", String.valueOf(params.connectRetryInterval));
            map.put("previewMirror", String.valueOf(params.previewMirror));
            map.put("videoEncodeGop", String.valueOf(params.videoEncodeGop));
            map.put("connectRetryTotalSeconds", String.valueOf(params.connectRetryTotalSeconds));
        }
        return map;
    }
}
