package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Frames were dropped; the four values are the native drop figures.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class PacketLossReport {

    public static final AlivcLivePushConstants.ReportTopic TYPE = AlivcLivePushConstants.ReportTopic.event;
    public static final String NAME = "packetLoss";

    public static class Params {
        public int primaryValue;
        public int secondaryValue;
        public int tertiaryValue;
        public int quaternaryValue;
    }

    public static Map<String, String> buildParams(Params params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("primaryValue", String.valueOf(params.primaryValue));
            map.put("secondaryValue", String.valueOf(params.secondaryValue));
            map.put("tertiaryValue", String.valueOf(params.tertiaryValue));
            map.put("quaternaryValue", String.valueOf(params.quaternaryValue));
        }
        return map;
    }
}
