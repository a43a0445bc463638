package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Upload totals at stopPush.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class PushStatsLogEvent {

    public static final AlivcLivePushConstants.ReportTopic TYPE = AlivcLivePushConstants.ReportTopic.action;
    public static final String NAME = "pushStats";

    public static class PushStatsEventParams {
        public long totalSizeOfUploadedPackets;
        public long totalTimeOfPublishing;
    }

    public static Map<String, String> buildParams(PushStatsEventParams params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("totalSizeOfUploadedPackets", String.valueOf(params.totalSizeOfUploadedPackets));
            map.put("totalTimeOfPublishing", String.valueOf(params.totalTimeOfPublishing));
        }
        return map;
    }
}
