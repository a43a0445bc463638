package com.alivc.live.biz.logreport;

import com.alivc.live.pusher.AlivcLivePushConstants;

import java.util.HashMap;
import java.util.Map;

/**
 * The network recovered.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class NetworkRecoveryReport {

    public static final AlivcLivePushConstants.ReportTopic TYPE = AlivcLivePushConstants.ReportTopic.event;
    public static final String NAME = "networkRecovery";

    public static class Params {
    }

    public static Map<String, String> buildParams(Params params) {
        Map<String, String> map = new HashMap<>();
        return map;
    }
}
