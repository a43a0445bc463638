/*
 * Exposes a single engine whose public methods pass their arguments unchanged to matching native
 * methods. Callers obtain it through getInstance, configure it with init and a callback, then
 * request downloads by URL, tag or resource ids. Results come back through the ResinCallback
 * passed to setResinCallback.
 */
package com.aliyun.maliang.android.libresin;

import androidx.annotation.Keep;

@Keep
public class ResinEngine {

    /**
     * Keeps a Java-side reference to the same callback object that is handed to native code.
     */
    private ResinCallback mResinCallback = null;

    private ResinEngine() {
    }

    /**
     * The holder class is initialized only on the first getInstance call, and JVM class
     * initialization makes that creation happen once even under concurrent calls.
     */
    static class LAZY_HOLDER {
        static ResinEngine sInstance = new ResinEngine();
    }

    public static ResinEngine getInstance() {
        return LAZY_HOLDER.sInstance;
    }

    public void init(ResinConfig resinConfig) {
        nInit(resinConfig);
    }

    public void downloadByUrl(String url, boolean isUnzip, String localFileName, String localFilePath) {
        nDownloadByUrl(url, isUnzip, localFileName, localFilePath);
    }

    /**
     * Unlike the other download methods, this one takes no local file name, only a target
     * directory.
     */
    public void downloadByTag(String tag, boolean isUnzip, String localFilePath) {
        nDownloadByTag(tag, isUnzip, localFilePath);
    }

    public void downloadByResourceIds(String resourceIds, boolean isUnzip, String localFileName, String localFilePath) {
        nDownloadByResourceIds(resourceIds, isUnzip, localFileName, localFilePath);
    }


    /**
     * The callback is stored first and then registered natively, so both sides refer to the same
     * object.
     */
    public void setResinCallback(ResinCallback resinCallback) {
        mResinCallback = resinCallback;
        nSetResinCallback(resinCallback);
    }


    /******************************* native method ********************************/

    public native void nInit(ResinConfig resinConfig);

    public native void nDownloadByUrl(String url, boolean needUnZip, String localFileName, String localFilePath);

    public native void nDownloadByTag(String tag, boolean needUnZip, String localFilePath);

    public native void nDownloadByResourceIds(String resourceIds, boolean needUnZip, String localFileName, String localFilePath);

    public native void nSetResinCallback(ResinCallback resinCallback);

}
