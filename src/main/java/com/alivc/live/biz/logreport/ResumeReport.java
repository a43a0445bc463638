package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * A resume made through the API.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class ResumeReport {

    public static final AlivcLivePushConstants.ReportTopic eventType = AlivcLivePushConstants.ReportTopic.action;
    public static final String eventGroup = "resume";

    public static class Params {
        public boolean sync;
        public boolean screenCapture;
        public long uploadedBytes;
        public long publishTime;
        public long pauseDuration;
    }

    public static Map<String, String> toPayload(Params params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("sync", String.valueOf(params.sync));
            map.put("screenCapture", String.valueOf(params.screenCapture));
            map.put("uploadedBytes", String.valueOf(params.uploadedBytes));
            map.put("publishTime", String.valueOf(params.publishTime));
            map.put("pauseDuration", String.valueOf(params.pauseDuration));
        }
        return map;
    }
}
