package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Muting was switched.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class MuteLogEvent {

    public static final AlivcLivePushConstants.ReportTopic EVENT_TYPE = AlivcLivePushConstants.ReportTopic.action;
    public static final String EVENT_NAME = "mute";

    public static class MuteEventParams {
    }

    public static Map<String, String> buildParams(MuteEventParams params) {
        Map<String, String> map = new HashMap<>();
        return map;
    }
}
