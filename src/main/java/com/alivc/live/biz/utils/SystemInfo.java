/*
 * Static queries about the running app and device: build flags, package and version data, memory
 * and CPU load, network type, and a per-install identifier. Most methods catch their own failures
 * and return a fallback value ("", "0", "UNKNOWN", -1 or 0) instead of throwing. The identifier is
 * cached in a static field and persisted through FileUtils in the internal files directory, so it
 * stays the same across calls and app restarts. getCpuUsage keeps one CpuMonitor in a static field
 * and reuses it on later calls.
 */
package com.alivc.live.biz.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Debug;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class SystemInfo {
    private static CpuMonitor cpuInfo;

    static {
        new ArrayList<>();
    }

    /**
     * Segments are compared first by length and then as text, so numeric parts order correctly
     * without parsing: "1.10" vs "1.9" gives length 2 - 1 = 1, meaning greater. When the shared
     * prefix is equal, the longer version wins: "1.2" vs "1.2.0" gives 2 - 3 = -1. The result is a
     * signed difference, not just -1/0/1, and a null argument gives 0.
     */
    public static int compareVersion(String version1, String version2) {
        int ret = 0;
        if (version1 == null || version2 == null) return ret;

        String[] cmpVs1 = version1.split("\\.");
        String[] cmpVs2 = version2.split("\\.");
        int length = Math.min(cmpVs1.length, cmpVs2.length);

        for (int i = 0; i < length; ++i) {
            ret = cmpVs1[i].length() - cmpVs2[i].length();
            if (ret != 0) break;
            ret = cmpVs1[i].compareTo(cmpVs2[i]);
            if (ret != 0) break;
        }
        return ret == 0 ? (cmpVs1.length - cmpVs2.length) : ret;
    }

    public static String getBuildType(Context context) {
        if (context == null) return "";

        boolean isDebug = false;
        try {
            // DEBUG only when the manifest's debuggable flag is set; any failure to read it
            // reports RELEASE.
            isDebug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isDebug ? "DEBUG" : "RELEASE";
    }

    public static String getPackageName(Context context) {
        if (context == null) {
            return "";
        }

        String ret = context.getPackageName();
        return ret == null ? "" : ret;
    }

    /**
     * The user-visible label, resolved through the package manager; "" on a null context or any
     * failure.
     */
    public static String getAppName(Context context) {
        String ret = "";
        try {
            if (context == null) {
                return ret;
            }

            PackageManager pm = context.getPackageManager();
            ApplicationInfo aInfo = context.getApplicationInfo();
            ret = aInfo.loadLabel(pm).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Returns -1.0 for a null context. Otherwise it creates the shared monitor on first use,
     * refreshes it and then reads the value.
     */
    public static double getCpuUsage(Context context) {
        if (context == null) return -1.0D;

        if (cpuInfo == null) {
            cpuInfo = new CpuMonitor();
        }

        cpuInfo.updateCpuUsage(context);
        return cpuInfo.getCpuUsage();
    }

    private static String uuid = "";

    /**
     * The static field serves every call after the first. Otherwise the id is read from
     * "duuid.txt" in the internal files dir; if that yields nothing, a new random UUID without
     * dashes in lowercase (32 hex chars) is generated and written back, overwriting the file.
     */
    public static String getUuid(Context context) {
        if (!TextUtils.isEmpty(uuid)) return uuid;

        String uuidPath = FileUtils.joinPaths(FileUtils.getInternalFilesDirPath(context), "duuid.txt");
        File f = new File(uuidPath);
        if (FileUtils.fileExists(uuidPath))
            uuid = FileUtils.readFileToString(f).trim();
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString().replace("-", "").toLowerCase();
            FileUtils.writeStringToFile(f, uuid, false);
        }

        return uuid;
    }

    /**
     * Percent of device RAM in use, truncated to an int: availMem of 1 GB out of totalMem of 4 GB
     * gives (1 - 0.25) * 100 = "75". Any Throwable or a zero total gives "0".
     */
    public static String getMemoryUsage(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(outInfo);
                if (outInfo.totalMem > 0) {
                    int memUsage = (int) ((1 - outInfo.availMem * 1.0f / outInfo.totalMem) * 100);
                    return String.valueOf(memUsage);
                }
            }
        } catch (Throwable e) {
        }
        return "0";
    }

    /**
     * info starts as the system's subtype name and is then replaced: "WIFI" for Wi-Fi, or a
     * 4G/3G/2G bucket for known mobile subtypes. For other network types the raw subtype name is
     * returned as is.
     */
    public static String getNetworkSubtype(Context context) {
        String info;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo aNet = cm.getActiveNetworkInfo();
            if (aNet == null) {
                info = "NoActive";
            } else {
                info = aNet.getSubtypeName();
                if (aNet.getType() == ConnectivityManager.TYPE_WIFI) {
                    info = "WIFI";
                } else if (aNet.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (aNet.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            info = "4G";
                            break;

                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                            info = "3G";
                            break;

                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                            info = "2G";
                            break;
                        default:
                            // For unlisted subtypes, these names still count as 3G; anything else
                            // comes back as "Mobile:" plus the raw name.
                            if (info.equalsIgnoreCase("TD-SCDMA")
                                    || info.equalsIgnoreCase("WCDMA")
                                    || info.equalsIgnoreCase("CDMA2000")) {
                                info = "3G";
                            } else {
                                info = "Mobile:" + info;
                            }

                    }
                }
            }
        } catch (Exception e) {
            // Any exception, for example a null context, gives "Unknow".
            info = "Unknow";
            e.printStackTrace();
        }

        return info;
    }

    /**
     * Reports a network only if it is active and connected. Wi-Fi gives "WiFi" and mobile defers
     * to getNetworkSubtype; every other case gives "UNKNOWN".
     */
    public static String getNetworkType(Context context) {
        if (context == null) {
            return "UNKNOWN";
        }

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return "UNKNOWN";
        }

        NetworkInfo aNet = manager.getActiveNetworkInfo();
        if (aNet != null && aNet.isConnected()) {
            int type = aNet.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return "WiFi";
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                return getNetworkSubtype(context);
            }

        }
        return "UNKNOWN";
    }

    /**
     * Returns 0 for a null context or when the package lookup fails.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        if (context == null) return versionCode;

        PackageManager pam = context.getPackageManager();

        try {
            PackageInfo pinfo = pam.getPackageInfo(context.getPackageName(), 0);
            versionCode = pinfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /**
     * Returns "" for a null context, a failed lookup or a null versionName.
     */
    public static String getVersionName(Context context) {
        if (context == null) return "";

        PackageManager pam = context.getPackageManager();
        String versionName = null;

        try {
            PackageInfo pinfo = pam.getPackageInfo(context.getPackageName(), 0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName == null ? "" : versionName;
    }

    /**
     * getTotalPss is in kilobytes, so dividing by 1024 gives megabytes: 51200 kB becomes 50.0.
     * Returns -1 if any step yields no data.
     */
    public static float getProcessMemoryMb(Context context) {
        if (context == null) return -1.0F;

        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
        if (am == null) return -1.0F;

        int pid = Process.myPid();
        Debug.MemoryInfo[] meminfos = am.getProcessMemoryInfo(new int[]{pid});
        if (meminfos.length == 0) return -1.0F;

        Debug.MemoryInfo meminfo = meminfos[0];
        if (meminfo == null) return -1.0F;
        return (float) meminfo.getTotalPss() / 1024;
    }
}
