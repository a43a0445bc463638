package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Reconnecting failed.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class ReconnectFailReport {

    public static final AlivcLivePushConstants.ReportTopic TYPE = AlivcLivePushConstants.ReportTopic.error;
    public static final String NAME = "reconnectFail";

    public static class Params {
        public int code;
        public String message;
    }

    public static Map<String, String> buildParams(Params params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("code", String.valueOf(params.code));
            map.put("message", String.valueOf(params.message));
        }
        return map;
    }
}
