/*
 * Supplies a persistent per-device identifier and reports whether the app holds external storage
 * write permission, either as a boolean or as the string "1" or "0". getDeviceUUID checks an
 * in-memory cache first, then tries to read the UUID property from AlivcData/alivc_data.txt under
 * external storage, and generates a new identifier only when both yield nothing. A new identifier
 * is cached at once and saved later by writeUUIDToFile, which runs on ExecutorHelper's delayed
 * pool and schedules itself again after a failed write. The permission check reports no permission
 * when ContextManager has no context.
 */
package com.aliyun.android.libqueen.aiobasic.helper;

import android.Manifest.permission;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.support.annotation.Keep;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.Properties;
import java.util.UUID;

/**
 * 业务助手类
 */

@Keep
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class BizHelper {

    private static final String UUID_DIR = "AlivcData";
    private static final String UUID_FILE = "alivc_data.txt";
    private static final String UUID_PROP = "UUID";
    /**
     * Process-wide cache of the identifier; once it is non-empty, getDeviceUUID returns it without
     * touching storage.
     */
    private static String sDeviceUUID;
    /**
     * Counts write attempts for the current identifier; it is reset to 0 before each new
     * identifier is saved and is compared with MAX_WRITE_COUNT.
     */
    private static int sWriteUUIDCount = 0;
    private static final int MAX_WRITE_COUNT = 10;

    /**
     * 通过提供的context，检查外部存储写权限
     */
    public static boolean checkWriteFilePermission() {
        /* 获取context */
        Context context = ContextManager.getContext();

        /* 将权限检查结果返回给调用者 */
        return context != null
            && context.checkPermission(
            permission.WRITE_EXTERNAL_STORAGE,
            Process.myPid(),
            Process.myUid()
        ) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取终端设备UUID，如果本地没有缓存，则读取/AlivcData/alivc_data.txt写入到本地，并缓存
     *
     * @return device uuid
     */
    @Keep
    public static synchronized String getDeviceUUID() {
        /* local cache */
        if (!TextUtils.isEmpty(sDeviceUUID)) {
            return sDeviceUUID;
        }

        File file = new File(Environment.getExternalStorageDirectory(), UUID_DIR);
        File uuidFile = new File(file, UUID_FILE);

        /* if the directory exists or can be created, read device uuid */
        boolean success = file.exists() || file.mkdir();
        // If the directory is missing and cannot be created, the read is skipped; any read or
        // parse error is swallowed. Both cases fall through to generating a new identifier.
        if (success) {
            try {
                Properties properties = new Properties();
                FileReader reader = new FileReader(uuidFile);
                try {
                    properties.load(reader);
                } finally {
                    reader.close();
                }

                sDeviceUUID = properties.getProperty(UUID_PROP);
            } catch (Throwable ignore) {
            }
        }

        // Reached with an empty cache when the file is absent, unreadable or lacks the key; the
        // new value is returned even though its write has not happened yet.
        if (TextUtils.isEmpty(sDeviceUUID)) {
            /* generate device uuid and write to file */
            sWriteUUIDCount = 0;
            sDeviceUUID = UUID.randomUUID().toString().replace("-", "");
            writeUUIDToFile(uuidFile, sDeviceUUID);
        }

        return sDeviceUUID;
    }

    @Keep
    public static String getWriteFilePermission() {
        return checkWriteFilePermission()? "1" : "0";
    }

    private static void writeUUIDToFile(final File file, final String uuid) {
        if (file == null || TextUtils.isEmpty(uuid)) {
            return;
        }

        /* 延迟3秒 */
        ExecutorHelper.getInstance().submitDelay(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    success = file.exists() || file.createNewFile();

                    Properties properties = new Properties();
                    properties.setProperty(UUID_PROP, uuid);

                    if (success) {
                        FileWriter writer = new FileWriter(file);
                        try {
                            properties.store(writer, null);
                        } finally {
                            writer.close();
                        }
                    }
                } catch (Throwable ignore) {
                    success = false;
                }

                // With the limit of 10, attempts are counted 1 to 10 and a failure on the tenth
                // stops retrying, so at most 10 writes are tried, each 3 seconds after the last.
                sWriteUUIDCount++;
                if (!success && sWriteUUIDCount < MAX_WRITE_COUNT) {
                    /* 如果失败，且失败次数小于规定次数，则递归写入到文件 */
                    writeUUIDToFile(file, uuid);
                }
            }
        }, 3000);
    }
}
