package com.alivc.live.biz.logreport;

import java.util.HashMap;
import java.util.Map;

/**
 * Muting was switched on; reported under MuteLogEvent's type and name.
 * The builder gives one entry per field, named as the field; a null argument gives an
 * empty map.
 */
public class MuteStartLogEvent {

    public static class MuteStartEventParams {
    }

    public static Map<String, String> buildParams(MuteStartEventParams params) {
        Map<String, String> map = new HashMap<>();
        return map;
    }
}
