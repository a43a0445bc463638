package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * The preview was stopped through the API.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class StopPreviewLogEvent {

    public static final AlivcLivePushConstants.ReportTopic TYPE = AlivcLivePushConstants.ReportTopic.action;
    public static final String NAME = "stopPreview";

    public static class StopPreviewEventParams {
    }

    public static Map<String, String> buildParams(StopPreviewEventParams params) {
        Map<String, String> map = new HashMap<>();
        return map;
    }
}
