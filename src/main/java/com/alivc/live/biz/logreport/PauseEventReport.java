package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * A pause made through the API, with the upload totals at that moment.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class PauseEventReport {

    public static final AlivcLivePushConstants.ReportTopic EVENT_TYPE = AlivcLivePushConstants.ReportTopic.action;
    public static final String EVENT_ID = "pause";

    /**
     * Time of the last pause in epoch milliseconds, set by pause and pauseScreenCapture.
     */
    public static long pauseTime = 0L;

    /**
     * Pause start read by the resume calls, which clear it to 0 after each resume; 0 means no
     * pause was recorded. The pause calls stamp pauseTime, not this field.
     */
    public static long pauseStartTime = 0L;

    public static class PauseEventArgs {
        public boolean isScreenCapture;
        public long uploadedBytes;
        public long publishDuration;
    }

    public static Map<String, String> buildArgs(PauseEventArgs params) {
        Map<String, String> map = new HashMap<>();
        if (params != null) {
            map.put("isScreenCapture", String.valueOf(params.isScreenCapture));
            map.put("uploadedBytes", String.valueOf(params.uploadedBytes));
            map.put("publishDuration", String.valueOf(params.publishDuration));
        }
        return map;
    }
}
