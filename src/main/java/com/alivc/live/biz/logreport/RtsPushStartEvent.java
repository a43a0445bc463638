package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.Map;

/**
 * A push started over RTS, with the same fields as PushStartEvent.
 */
public class RtsPushStartEvent {

    public static final AlivcLivePushConstants.ReportTopic SCENE = AlivcLivePushConstants.ReportTopic.action;
    public static final String EVENT_TYPE = "rtsPushStart";

    public static Map<String, String> toMap(PushStartEvent.Params params) {
        return PushStartEvent.toMap(params);
    }
}
