package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * Background music started or stopped, with the volumes in force.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class BgmLogEvent {

    public static final AlivcLivePushConstants.ReportTopic TYPE = AlivcLivePushConstants.ReportTopic.action;
    public static final String NAME = "bgm";
    public static final AlivcLivePushConstants.ReportTopic EVENT_TYPE = TYPE;
    public static final String EVENT_NAME = NAME;

    public static class BgmEventParams {
        public boolean enabled;
        public boolean isPlaying;
        public int bgmVolume;
        public int captureVolume;
    }

    public static Map<String, String> buildParams(BgmEventParams params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("enabled", String.valueOf(params.enabled));
            map.put("isPlaying", String.valueOf(params.isPlaying));
            map.put("bgmVolume", String.valueOf(params.bgmVolume));
            map.put("captureVolume", String.valueOf(params.captureVolume));
        }
        return map;
    }
}
