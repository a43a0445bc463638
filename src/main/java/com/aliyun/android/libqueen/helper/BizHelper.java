/*
 * Provides a per-device identifier kept in a properties file on external storage, and reports
 * whether the app holds the write-storage permission. getDeviceUUID first returns the cached
 * static value, then tries to load it from the file. Only if both are empty does it generate a new
 * identifier and pass it to writeUUIDToFile. That method writes on a delayed background thread and
 * reschedules itself when a write fails. The cached identifier and the attempt counter are static
 * state shared by both methods.
 */
package com.aliyun.android.libqueen.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.support.annotation.Keep;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import com.aliyun.android.libqueen.util.ContextManager;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Properties;
import java.util.UUID;

/**
 * <p>Description: QueenSDK管理工具</p>
 */
@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BizHelper {

    private static final String UUID_FILE = "alivc_data.txt";
    private static final String UUID_DIR = "AlivcData";
    private static final String UUID_PROP = "UUID";

    /**
     * Cached identifier; once it is non-empty, every later call returns it without touching the
     * file system.
     */
    private static String sDeviceUUID;
    /**
     * Counts write attempts for the current identifier and is reset to 0 whenever a new identifier
     * is generated.
     */
    private static int sWriteUUIDCount = 0;
    private static final int MAX_WRITE_COUNT = 10;

    /**
     * 获取设备UUID
     *
     * @return uuid
     */
    @Keep
    public static synchronized String getDeviceUUID() {
        if (!TextUtils.isEmpty(sDeviceUUID)) {
            return sDeviceUUID;
        }

        File dataDir = new File(Environment.getExternalStorageDirectory(), UUID_DIR);
        final File dataFile = new File(dataDir, UUID_FILE);
        // mkdir creates only the last directory level. If the directory cannot be made, the read
        // is skipped, but a new identifier is still generated and a write is still scheduled.
        boolean dirExist = dataDir.exists() || dataDir.mkdir();
        if (dirExist) {
            // Any failure, including a missing file on first run, is swallowed and leaves
            // sDeviceUUID empty, so the generation branch below runs.
            try {
                Properties prop = new Properties();
                FileReader reader = new FileReader(dataFile);
                try {
                    prop.load(reader);
                } finally {
                    // Closed in finally so the reader is released even when load throws.
                    reader.close();
                }
                sDeviceUUID = prop.getProperty(UUID_PROP);
            } catch (Throwable e) {
            }
        }
        if (TextUtils.isEmpty(sDeviceUUID)) {
            sWriteUUIDCount = 0;
            // A random UUID's 36-character text minus its four dashes gives a 32-character hex
            // string.
            sDeviceUUID = UUID.randomUUID().toString().replace("-", "");
            // The write is only scheduled here, so the value is returned before it reaches the
            // disk.
            writeUUIDToFile(dataFile, sDeviceUUID);
        }
        return sDeviceUUID;
    }

    private static void writeUUIDToFile(final File uuidFile, final String uuid) {
        if (null == uuidFile || TextUtils.isEmpty(uuid)) {
            return;
        }
        // Runs on the shared scheduled executor after 3000 ms; each retry schedules itself again
        // with the same delay.
        ExecutorHelper.getInstance().submitDelay(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    boolean fileExist = uuidFile.exists() || uuidFile.createNewFile();
                    Properties prop = new Properties();
                    prop.setProperty(UUID_PROP, uuid);
                    if (fileExist) {
                        FileWriter writer = new FileWriter(uuidFile);
                        try {
                            prop.store(writer, null);
                        } finally {
                            writer.close();
                        }
                        success = true;
                    }
                } catch (Throwable e) {

                }
                // The counter rises after every attempt, so with MAX_WRITE_COUNT at 10 there are
                // at most 10 attempts: the attempt that brings the count to 10 does not retry.
                ++sWriteUUIDCount;
                if (!success && sWriteUUIDCount < MAX_WRITE_COUNT) {
                    writeUUIDToFile(uuidFile, uuid);
                }
            }
        }, 3000);
    }

    /**
     * 检查是否拥有读写手机存储权限
     *
     * @return true有权限，false没有权限
     */
    public static boolean checkWriteFilePermission() {
        // Returns false when ContextManager has no Context, rather than throwing.
        Context context = ContextManager.getContext();
        if (null != context) {
            int writeFilePerm = context.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", Process.myPid(), Process.myUid());
            return (writeFilePerm == PackageManager.PERMISSION_GRANTED);
        }
        return false;
    }

    /**
     * "1" or "0" string form of checkWriteFilePermission.
     */
    @Keep
    public static String getWriteFilePermission() {
        return checkWriteFilePermission() ? "1" : "0";
    }
}
