package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Background music looping switched.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class BgmLoopReport {

    public static final AlivcLivePushConstants.ReportTopic eventType = AlivcLivePushConstants.ReportTopic.action;
    public static final String eventGroup = "bgmLoop";

    public static class Params {
        public boolean enabled;
    }

    public static Map<String, String> toPayload(Params params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("enabled", String.valueOf(params.enabled));
        }
        return map;
    }
}
