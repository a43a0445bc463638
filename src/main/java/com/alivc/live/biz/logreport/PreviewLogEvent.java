package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * A preview was started through the API.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class PreviewLogEvent {

    public static final AlivcLivePushConstants.ReportTopic TYPE = AlivcLivePushConstants.ReportTopic.action;
    public static final String NAME = "preview";

    public static class PreviewEventParams {
        public boolean sync;
    }

    public static Map<String, String> buildParams(PreviewEventParams params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("sync", String.valueOf(params.sync));
        }
        return map;
    }
}
