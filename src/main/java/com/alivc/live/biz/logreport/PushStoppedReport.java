package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * The push stopped.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class PushStoppedReport {

    public static final AlivcLivePushConstants.ReportTopic TYPE = AlivcLivePushConstants.ReportTopic.event;
    public static final String NAME = "pushStopped";

    public static class Params {
        public String url;
    }

    public static Map<String, String> buildParams(Params params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("url", String.valueOf(params.url));
        }
        return map;
    }
}
