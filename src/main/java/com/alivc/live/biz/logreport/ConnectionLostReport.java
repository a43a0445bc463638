package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * The push connection was lost; protocol is the protocol prefix plus the native reason.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class ConnectionLostReport {

    public static final AlivcLivePushConstants.ReportTopic TYPE = AlivcLivePushConstants.ReportTopic.event;
    public static final String NAME = "connectionLost";

    public static class Params {
        public String protocol;
    }

    public static Map<String, String> buildParams(Params params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("protocol", String.valueOf(params.protocol));
        }
        return map;
    }
}
