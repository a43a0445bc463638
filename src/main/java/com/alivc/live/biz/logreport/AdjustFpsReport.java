package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Native frame-rate adjustment.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class AdjustFpsReport {

    public static final AlivcLivePushConstants.ReportTopic TYPE = AlivcLivePushConstants.ReportTopic.event;
    public static final String NAME = "adjustFps";

    public static class Params {
        public int fromFps;
        public int toFps;
    }

    public static Map<String, String> buildParams(Params params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("fromFps", String.valueOf(params.fromFps));
            map.put("toFps", String.valueOf(params.toFps));
        }
        return map;
    }
}
