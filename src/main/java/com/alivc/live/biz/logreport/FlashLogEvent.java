package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * The flash was switched.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class FlashLogEvent {

    public static final AlivcLivePushConstants.ReportTopic EVENT_TYPE = AlivcLivePushConstants.ReportTopic.action;
    public static final String EVENT_NAME = "flash";

    public static class FlashEventParams {
        public boolean flash;
    }

    public static Map<String, String> buildParams(FlashEventParams params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("flash", String.valueOf(params.flash));
        }
        return map;
    }
}
