/*
 * Helpers for app storage paths and small text files. The two directory lookups prefer
 * app-specific external storage while it is mounted and fall back to internal storage, and both
 * return "" for a null context. The readers and writers catch their own I/O errors and report
 * failure as null or false rather than throwing, so callers must check results. The writer calls
 * ensureFile before opening its stream so that a plain file exists at the target path first.
 */
package com.alivc.live.biz.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;

public class FileUtils {
    /**
     * Uses the external cache dir only when storage is mounted and the system returns a non-null
     * directory; otherwise it uses the internal cache dir.
     */
    public static String getCacheDirectory(Context context) {
        if (context == null) {
            return "";
        }

        File cache = null;
        if (isExternalStorageMounted()) {
            cache = context.getExternalCacheDir();
            if (cache != null) {
                return cache.getAbsolutePath();
            }
        }

        cache = context.getCacheDir();
        return cache.getAbsolutePath();
    }

    public static String readFileToString(File file) {
        String contents = null;
        // A missing, unreadable or null file gives null rather than "", so callers can tell "no
        // file" from "empty file".
        if (file == null || !file.exists() || !file.canRead()) {
            return null;
        }

        FileReader reader = null;
        try {
            reader = new FileReader(file.getAbsolutePath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // If opening the file failed, reader stays null and the method returns null.
        if (reader != null) {
            StringBuilder builder = new StringBuilder();
            BufferedReader bufferedReader = new BufferedReader(reader, 8192 * 1000);
            try {
                // readLine drops line terminators and each line gets a single '\n', so "a\r\nb"
                // comes back as "a\nb\n" and every non-empty result ends with a newline.
                for (String line = bufferedReader.readLine(); line != null; line = bufferedReader.readLine()) {
                    builder.append(line).append('\n');
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Whatever was read before a read error is still returned
            contents = builder.toString();
        }

        return contents;
    }

    /**
     * Each later part is resolved against the path built so far: ("/data", "x", "y.txt") gives
     * "/data/x/y.txt". A relative first part is made absolute against the working directory, and
     * zero parts give "".
     */
    public static String joinPaths(String... paths) {
        if (paths.length == 0) {
            return "";
        }

        File finalPath = new File(paths[0]);
        for (int i = 1; i < paths.length; i++) {
            finalPath = new File(finalPath, paths[i]);
        }
        return finalPath.getAbsolutePath();
    }

    private static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * A null file or an empty content string returns false without touching the disk. Any
     * exception while opening or writing also yields false. getBytes uses the platform default
     * charset.
     */
    public static boolean writeStringToFile(File file, String content, boolean append) {
        FileOutputStream outputStream = null;
        boolean success = false;

        if (file != null && !TextUtils.isEmpty(content)) {
            ensureFile(file.getAbsolutePath());

            try {
                outputStream = new FileOutputStream(file, append);
                outputStream.write(content.getBytes());
                success = true;
            } catch (Exception e) {
                success = false;
            } finally {
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (IOException ignored) {
                }
            }
        }
        return success;
    }

    public static boolean fileExists(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * Same external-then-internal rule as getCacheDirectory, using the app's files directory
     * instead.
     */
    public static String getFilesDirectory(Context context) {
        if (context == null) {
            return "";
        }

        File files = null;
        if (isExternalStorageMounted()) {
            files = context.getExternalFilesDir(null);
            if (files != null) {
                return files.getAbsolutePath();
            }
        }

        files = context.getFilesDir();
        return files.getAbsolutePath();
    }

    /**
     * A directory at the path is deleted first so that a regular file can be created there;
     * File.delete only removes empty directories. A failure to create the file is printed and not
     * rethrown.
     */
    public static void ensureFile(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File uFile = new File(path);
        if (uFile.isDirectory()) {
            uFile.delete();
        }
        if (!uFile.exists()) {
            try {
                uFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Always the internal files dir, with no external-storage check, unlike getFilesDirectory.
     */
    public static String getInternalFilesDirPath(Context context) {
        if (context == null) {
            return "";
        } else {
            return context.getFilesDir().getAbsolutePath();
        }
    }
}
