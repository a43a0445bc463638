/*
 * Holds the process-wide license state for the SDK. registerLicense installs a native callback and
 * then calls setNativeLicense and marks the manager as registered. For each check result, the
 * callback logs it, forwards it to the app's AlivcLiveBaseListener as a result code, and stores it
 * as lastResult. verifyLicense refuses to run before registration; after it, the check is done by
 * native code, and a hint banner is logged on failure.
 */
package com.alivc.live.biz.manager;

import com.alivc.live.pusher.AlivcLiveBaseListener;
import com.alivc.live.pusher.AlivcLivePushConstants;
import com.alivc.live.pusher.basic.BasicLivePusherJNI;

import org.webrtc.utils.AlivcLog;

public class LicenseManager {

    public interface LicenseListener {
        void onLicenseResult(int result, String msg, String licenseKey);
    }

    /**
     * The no-argument form, with code -1, stands for a license that was never registered. The
     * other form records what the native check reported.
     */
    public static class LicenseResult {
        public final int code;
        public final String message;
        public final String extra;

        public LicenseResult() {
            code = -1;
            message = "License not set!";
            extra = "";
        }

        public LicenseResult(int code, String message, String extra) {
            this.code = code;
            this.message = message;
            this.extra = extra;
        }
    }

    private static AlivcLiveBaseListener listener = null;
    /**
     * Keeps the "not set" result until a license callback or a verifyLicense call made before
     * registration replaces it.
     */
    private static LicenseResult lastResult = new LicenseResult();
    /**
     * Volatile, so registration on one thread is seen by verifyLicense on another.
     */
    private static volatile boolean licenseValid;

    private LicenseManager() {

    }

    public static void setListener(AlivcLiveBaseListener listener) {
        LicenseManager.listener = listener;
    }

    public static LicenseResult getLastResult() {
        return lastResult;
    }

    /**
     * The banner is logged after every failed check and every failed verify.
     */
    public static String getLicenseHint() {
        String hint = "";
        hint += "+ ----------------------------------------------------------------------------------------------\n";
        hint += "| --------------------------------------license is invalid!!!-----------------------------------\n";
        hint += "| -----------------------------------------参考文档(中文)-----------------------------------------\n";
        hint += "| https://help.aliyun.com/zh/live/developer-reference/integrate-a-push-sdk-license\n";
        hint += "| https://help.aliyun.com/zh/apsara-video-sdk/user-guide/license/\n";

        hint += "| ----------------------------------------Refer Document(en)------------------------------------\n";
        hint += "| https://www.alibabacloud.com/help/en/live/developer-reference/integrate-a-push-sdk-license\n";
        hint += "+ ----------------------------------------------------------------------------------------------";
        return hint;
    }

    public static boolean isLicenseValid() {
        return licenseValid;
    }

    public static void registerLicense() {
        BasicLivePusherJNI.setLiveLicenseListener(new LicenseListener() {
            @Override
            public void onLicenseResult(int result, String msg, String licenseKey) {
                // Result 0 is logged at info level; any other result is logged as an error
                // together with the hint.
                if (result != 0) {
                    AlivcLog.e("AlivcLiveLicenseManager", "onLicenceCheck: result=" + result + ", msg=" + msg);
                    AlivcLog.e("AlivcLiveLicenseManager", getLicenseHint());
                } else {
                    AlivcLog.i("AlivcLiveLicenseManager", "onLicenceCheck: result=" + result + ", msg=" + msg);
                }

                if (listener != null) {
                    // The raw native result is mapped with fromNativeIndex before the listener
                    // sees it, while lastResult keeps the raw int.
                    AlivcLivePushConstants.AlivcLiveLicenseCheckResultCode code = AlivcLivePushConstants.AlivcLiveLicenseCheckResultCode.fromNativeIndex(result);
                    listener.onLicenceCheck(code, msg);
                }

                synchronized (LicenseManager.class) {
                    lastResult = new LicenseResult(result, msg, licenseKey);
                }
            }
        });

        BasicLivePusherJNI.setNativeLicense("", "");
        // Set once setNativeLicense returns, whatever the callback reports. verifyLicense uses it
        // only to check that registration has happened.
        licenseValid = true;
    }

    public static boolean verifyLicense() {
        // Before registration, lastResult is reset to the "not set" result and native code is not
        // called.
        if (!licenseValid) {
            AlivcLog.e("AlivcLiveLicenseManager", "verifyLicense failed! Please call AlivcLiveBase.registerSDK() first!");
            lastResult = new LicenseResult();
            return false;
        }

        boolean ret = BasicLivePusherJNI.verifyLicenseNative();
        if (ret) {
            AlivcLog.i("AlivcLiveLicenseManager", "verifyLicense true!");
        } else {
            AlivcLog.e("AlivcLiveLicenseManager", "verifyLicense failed!");
            AlivcLog.e("AlivcLiveLicenseManager", getLicenseHint());
        }

        return ret;
    }

}
