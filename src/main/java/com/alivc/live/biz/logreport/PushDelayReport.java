package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Push delay figures from native code.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class PushDelayReport {

    public static final AlivcLivePushConstants.ReportTopic TYPE = AlivcLivePushConstants.ReportTopic.event;
    public static final String NAME = "pushDelay";

    public static class Params {
        public int gdelay;
        public int secondDelay;
        public int thirdDelay;
        public int fourthDelay;
    }

    public static Map<String, String> buildParams(Params params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("gdelay", String.valueOf(params.gdelay));
            map.put("secondDelay", String.valueOf(params.secondDelay));
            map.put("thirdDelay", String.valueOf(params.thirdDelay));
            map.put("fourthDelay", String.valueOf(params.fourthDelay));
        }
        return map;
    }
}
