/*
 * An enum singleton holding app and device identifiers that populate fills once and getInfo hands
 * out. uniqueId is random and is created once per class load, so it differs between processes.
 */
package com.alivc.live.biz.manager;

import android.content.Context;
import android.os.Build;

import com.alivc.live.biz.utils.SystemInfo;

import java.util.HashMap;
import java.util.UUID;

public enum DeviceInfoCache {

    INSTANCE;

    private static final String uniqueId = UUID.randomUUID().toString();
    private final HashMap<String, String> infoMap = new HashMap<>();

    /**
     * Joins the name and the code with a comma; for example, "2.1" and 21 give "2.1,21".
     */
    private static String buildVersionString(Context context) {
        String versionName = SystemInfo.getVersionName(context);
        int versionCode = SystemInfo.getVersionCode(context);
        return versionName + "," + versionCode;
    }

    /**
     * Returns the cached map itself, so callers see a later populate and their own edits change
     * the cache.
     */
    public HashMap<String, String> getInfo() {
        return infoMap;
    }

    public void populate(Context context) {
        // A null context or an already filled map makes this a no-op, so only the first call with
        // a context sets the values. The map stays empty until then.
        if (context == null || !infoMap.isEmpty()) {
            return;
        }

        infoMap.put("unique_id", uniqueId);
        infoMap.put("device_id", SystemInfo.getUuid(context));
        infoMap.put("app_id", SystemInfo.getPackageName(context));
        infoMap.put("app_n", SystemInfo.getAppName(context));
        infoMap.put("app_v", buildVersionString(context));
        infoMap.put("osn", "Android");
        infoMap.put("osv", Build.VERSION.RELEASE);
        infoMap.put("brand", Build.BRAND);
        infoMap.put("den", Build.MODEL);
        infoMap.put("envir", SystemInfo.getBuildType(context));
    }

}
