package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * In-ear monitoring switched, with the headset state.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class EarsBackReport {

    public static final AlivcLivePushConstants.ReportTopic eventType = AlivcLivePushConstants.ReportTopic.action;
    public static final String eventGroup = "earsBack";

    public static class Params {
        public boolean enabled;
        public int blueToothOn;
        public int headSetPlugged;
    }

    public static Map<String, String> toPayload(Params params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("enabled", String.valueOf(params.enabled));
            map.put("blueToothOn", String.valueOf(params.blueToothOn));
            map.put("headSetPlugged", String.valueOf(params.headSetPlugged));
        }
        return map;
    }
}
