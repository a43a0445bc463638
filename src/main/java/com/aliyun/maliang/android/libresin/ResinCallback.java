/*
 * Defines the download callbacks the native engine calls: completion with the resulting file
 * names, byte progress, and errors with a message.
 */
package com.aliyun.maliang.android.libresin;

import androidx.annotation.Keep;

@Keep
public class ResinCallback {

    /**
     * Each body is empty, so subclasses override only the events they need.
     */
    public void onDownloadCompleteCallback(int type, String key, String localFileName, String localFilePath, String[] fileNameList) {}

    public void onDownloadProgressCallback(int type, String key, String localFileName, String localFilePath, int currentSize, int totalSize) {}

    public void onDownloadErrorCallback(int type, String key, String localFileName, String localFilePath, String message) {}
}
