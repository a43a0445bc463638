package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * A native crash found at startup; native code gives the crash description and its extra data.
 */
public class SdkCrashReport {

    public static final AlivcLivePushConstants.ReportTopic TYPE = AlivcLivePushConstants.ReportTopic.error;
    public static final String NAME = "sdkCrash";

    public static Map<String, String> buildParams(String crashInfo, String crashExtra) {
        Map<String, String> map = new HashMap<>();
        map.put("crashInfo", String.valueOf(crashInfo));
        map.put("crashExtra", String.valueOf(crashExtra));
        return map;
    }
}
