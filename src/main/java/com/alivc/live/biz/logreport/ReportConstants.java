package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * A resolution change made through the API.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class ReportConstants {

    public static final AlivcLivePushConstants.ReportTopic scene = AlivcLivePushConstants.ReportTopic.action;
    public static final String eventName = "changeResolution";

    public static class ResolutionParams {
        public String oldResolution;
        public String newResolution;
    }

    public static Map<String, String> toMap(ResolutionParams params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("oldResolution", String.valueOf(params.oldResolution));
            map.put("newResolution", String.valueOf(params.newResolution));
        }
        return map;
    }
}
