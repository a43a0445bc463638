package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Periodic heartbeat with the native pusher info and CPU and memory use.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class HeartbeatReport {

    public static final AlivcLivePushConstants.ReportTopic SCENE = AlivcLivePushConstants.ReportTopic.biz;
    public static final String EVENT_TYPE = "heartbeat";

    public static class Info {
        public String info;
    }

    public static Map<String, String> toMap(Info params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("info", String.valueOf(params.info));
        }
        return map;
    }
}
