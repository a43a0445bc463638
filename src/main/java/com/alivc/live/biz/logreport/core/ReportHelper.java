/*
 * Static helpers that build the parameter maps LiveEventReporter merges into events. They produce
 * device info that is fixed for each reporter, time info taken per event, and a push protocol
 * label derived from the mode and the URL.
 */
package com.alivc.live.biz.logreport.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;

import com.alivc.live.annotations.AlivcLiveMode;
import com.alivc.live.biz.utils.SystemInfo;
import com.alivc.live.pusher.AlivcLiveBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

class ReportHelper {

    public static String getPushProtocol(AlivcLiveMode mode, String url) {
        if (TextUtils.isEmpty(url)) {
            return "none";
        }

        url = url.toLowerCase();
        if (mode == AlivcLiveMode.AlivcLiveInteractiveMode) {
            return url.startsWith("artc://live.aliyun.com/push/") ? "rtc" : "rtc_opus";
        }

        if (url.indexOf("rtmp://") == 0) {
            return "rtmp";
        }

        if (url.indexOf("artc://") == 0) {
            return "rts";
        }

        return "none";
    }

    public static Map<String, String> buildTimeInfo(Context context) {
        HashMap<String, String> timeParams = new HashMap<>();
        long timestamp = System.currentTimeMillis();

        timeParams.put("tm", String.valueOf(timestamp));

        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads. It uses the default locale and time zone.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        Date date = new Date(timestamp);
        timeParams.put("time", formatter.format(date));
        timeParams.put("acs", SystemInfo.getNetworkType(context));

        return timeParams;
    }

    public static Map<String, String> buildDeviceInfo(Context context) {
        Map<String, String> info = new HashMap<>();

        // Each call makes a new random id, so every reporter gets its own sesid.
        info.put("sesid", UUID.randomUUID().toString());
        info.put("lv", "1.0.0");
        info.put("livesdkv", AlivcLiveBase.getSDKVersion());
        info.put("app_id", SystemInfo.getPackageName(context));
        info.put("app_n", SystemInfo.getAppName(context));
        info.put("duuid", SystemInfo.getUuid(context));
        info.put("osn", "Android");
        info.put("osv", Build.VERSION.RELEASE);
        info.put("den", Build.MODEL);
        info.put("tt", getDeviceType(context));
        info.put("zone", TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT));
        // "RELEASE" is reported only when the build type matches it ignoring case; any other
        // value, including null, becomes "TEST".
        info.put("envir", "RELEASE".equalsIgnoreCase(SystemInfo.getBuildType(context)) ? "RELEASE" : "TEST");
        info.put("module", "AliLiveSDK");

        return info;
    }

    private static String getDeviceType(Context context) {
        String deviceType = "phone";
        try {
            // "pad" is returned only for a screen size of LARGE or above. A null context,
            // resources or configuration, or any Throwable, leaves the "phone" default.
            if (context == null || context.getResources() == null ||
                    context.getResources().getConfiguration() == null ||
                    (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) < Configuration.SCREENLAYOUT_SIZE_LARGE) {
                deviceType = "phone";
            } else {
                deviceType = "pad";
            }
        } catch (Throwable e) {
            // Do nothing
        }
        return deviceType;
    }

}
