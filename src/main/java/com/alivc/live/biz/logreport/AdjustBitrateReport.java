package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Native bitrate adjustment, in kbps.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class AdjustBitrateReport {

    public static final AlivcLivePushConstants.ReportTopic TYPE = AlivcLivePushConstants.ReportTopic.event;
    public static final String NAME = "adjustBitrate";

    public static class Params {
        public int currentBitrate;
        public int targetBitrate;
        public int encodeBitrate;
        public int uploadBitrate;
    }

    public static Map<String, String> buildParams(Params params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("currentBitrate", String.valueOf(params.currentBitrate));
            map.put("targetBitrate", String.valueOf(params.targetBitrate));
            map.put("encodeBitrate", String.valueOf(params.encodeBitrate));
            map.put("uploadBitrate", String.valueOf(params.uploadBitrate));
        }
        return map;
    }
}
