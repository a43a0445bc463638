package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * A successful reconnect made through the API.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class StartPushEventReport {

    public static final AlivcLivePushConstants.ReportTopic EVENT_TYPE = AlivcLivePushConstants.ReportTopic.action;
    public static final String EVENT_ID = "reconnectPush";

    public static class StartPushEventArgs {
        public long videoDuration;
        public long audioDuration;
    }

    public static Map<String, String> buildArgs(StartPushEventArgs params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("videoDuration", String.valueOf(params.videoDuration));
            map.put("audioDuration", String.valueOf(params.audioDuration));
        }
        return map;
    }
}
