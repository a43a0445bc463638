package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * The camera was switched; isFront tells the camera now in use.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class CameraSwitchLogEvent {

    public static final AlivcLivePushConstants.ReportTopic TYPE = AlivcLivePushConstants.ReportTopic.action;
    public static final String NAME = "cameraSwitch";

    public static class CameraSwitchEventParams {
        public boolean isFront;
    }

    public static Map<String, String> buildParams(CameraSwitchEventParams params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("isFront", String.valueOf(params.isFront));
        }
        return map;
    }
}
