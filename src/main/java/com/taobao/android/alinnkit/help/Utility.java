/*
 * File and network helpers: they copy an asset or a zip entry to disk, delete files or whole
 * trees, and report whether the active network is Wi-Fi. Stream copies go through the private copy
 * and close helpers, and close errors are ignored.
 */
package com.taobao.android.alinnkit.help;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Utility {

    /**
     * 从 asset中拷贝文件
     */
    public static void copyAssetResource2File(Context ctx, String asset, String outputDir) throws IOException {
        // An existing output file is kept as is and never overwritten, even if the asset has since
        // changed.
        File out = new File(outputDir);
        if (out.exists()) {
            return;
        }

        AssetManager am = ctx.getAssets();
        InputStream is = am.open(asset);
        FileOutputStream fos = null;
        // Set only after a full write and close, so any failure removes the partial file in the
        // finally block.
        boolean done = false;
        try {
            fos = new FileOutputStream(out);
            byte[] buffer = new byte[4096];
            int byteCount;
            while ((byteCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, byteCount);
            }
            fos.flush();
            fos.close();
            done = true;
        } finally {
            close(is);
            close(fos);
            if (!done) {
                out.delete();
            }
        }
    }

    /**
     * Streams are always closed, but a partly written output file is left in place if copying
     * fails.
     */
    public static void extractEntryToFile(ZipFile original, ZipEntry entry, String outputFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = original.getInputStream(entry);
            out = new FileOutputStream(outputFile);
            copy(in, out);
        } finally {
            close(in);
            close(out);
        }
    }

    /**
     * delete whole files in a directory.
     */
    public static void deleteDirFiles(File directory) {
        if (directory != null && directory.exists() && directory.isDirectory()) {
            KLog.d("AliNNJava", "begin clear directory: " + directory.getAbsolutePath());
            for (File file : directory.listFiles()) {
                if (file.isFile()) {
                    KLog.d("AliNNJava", "begin delete file: " + file.getPath());
                    file.delete();
                } else if (file.isDirectory()) {
                    KLog.d("AliNNJava", "begin delete directory: " + file.getPath());
                    deleteDirFiles(file);
                }
            }
        }
    }

    /**
     * Names are resolved relative to directory. Missing names are skipped, and a null or empty
     * list does nothing.
     */
    public static void deleteDirFiles(File directory, List<String> filenams) {
        if (directory != null && directory.exists() && directory.isDirectory()
                && filenams != null && !filenams.isEmpty()) {
            for (String fileName : filenams) {
                File file = new File(directory, fileName);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * Deletes everything under directory except the entries in excFiles. These are matched by
     * File.equals, which compares paths as written. An excluded subdirectory is skipped with all
     * its contents. A subdirectory that still holds an excluded file cannot be deleted, because it
     * is not empty.
     */
    public static void cleanDirectoryEx(File directory, File[] excFiles) {
        if (directory == null || !directory.exists() || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (excFiles != null) {
                    if (Arrays.asList(excFiles).contains(file)) {
                        continue;
                    }
                }
                if (file.isDirectory()) {
                    cleanDirectoryEx(file, excFiles);
                }
                file.delete();
            }
        }
    }

    // Copies from input to output and doesn't close them.
    private static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4092];
        int n;
        while ((n = input.read(buffer)) != -1) {
            output.write(buffer, 0, n);
        }
    }

    // Closes the Closeable and ignores null and IOExceptions
    private static void close(Closeable thing) {
        if (thing != null) {
            try {
                thing.close();
            } catch (IOException e) {
                // ignore
            }
        }
    }

    /**
     * @return if connection is wifi.
     */
    public static boolean isWifi(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }
}
