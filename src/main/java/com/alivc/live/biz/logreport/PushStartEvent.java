package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * A push was started through the API, with the push settings in force.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class PushStartEvent {

    public static final AlivcLivePushConstants.ReportTopic SCENE = AlivcLivePushConstants.ReportTopic.action;
    public static final String EVENT_TYPE = "pushStart";

    public static class Params {
        public boolean success;
        public int videoDuration;
        public int audioDuration;
        public String resolution;
        public String audioChannels;
        public boolean audioOnly;
        public boolean videoOnly;
        public boolean hardEncode;
        public int watermarkCount;
        public boolean pushMirror;
        public int fps;
        public int initialBitrate;
        public int targetBitrate;
        public int minBitrate;
        public int audioSampleRate;
        public int previewOrientation;
        public int cameraType;
        public boolean flash;
        public int connectRetryCount;
        public int connectRetryInterval;
        public boolean previewMirror;
        public int videoGop;
        public int connectRetryTimeoutSec;
    }

    public static Map<String, String> toMap(Params params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("success", String.valueOf(params.success));
            map.put("videoDuration", String.valueOf(params.videoDuration));
            map.put("audioDuration", String.valueOf(params.audioDuration));
            map.put("resolution", String.valueOf(params.resolution));
            map.put("audioChannels", String.valueOf(params.audioChannels));
            map.put("audioOnly", String.valueOf(params.audioOnly));
            map.put("videoOnly", String.valueOf(params.videoOnly));
            map.put("hardEncode", String.valueOf(params.hardEncode));
            map.put("watermarkCount", String.valueOf(params.watermarkCount));
            map.put("pushMirror", String.valueOf(params.pushMirror));
            map.put("fps", String.valueOf(params.fps));
            map.put("initialBitrate", String.valueOf(params.initialBitrate));
            map.put("targetBitrate", String.valueOf(params.targetBitrate));
            map.put("minBitrate", String.valueOf(params.minBitrate));
            map.put("audioSampleRate", String.valueOf(params.audioSampleRate));
            map.put("previewOrientation", String.valueOf(params.previewOrientation));
            map.put("cameraType", String.valueOf(params.cameraType));
            map.put("flash", String.valueOf(params.flash));
            map.put("connectRetryCount", String.valueOf(params.connectRetryCount));
            map.put("connectRetryInterval", String.valueOf(params.connectRetryInterval));
            map.put("previewMirror", String.valueOf(params.previewMirror));
            map.put("videoGop", String.valueOf(params.videoGop));
            map.put("connectRetryTimeoutSec", String.valueOf(params.connectRetryTimeoutSec));
        }
        return map;
    }
}
