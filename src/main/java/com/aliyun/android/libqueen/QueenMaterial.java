/*
 * Fetches downloadable resource packages by type, remembers where each one was unpacked, and
 * reports readiness, errors and progress to one listener. init must run first: it points the
 * ResinEngine download records at an app directory and saves the context that the path store later
 * uses to open SharedPreferences. requestMaterial either answers at once from a stored path or
 * starts a download of the type's URL. The shared ResinCallback maps each download key back to a
 * type through the URL map and saves the unpacked path under the type's name. URLs can be
 * overridden only until the first download starts.
 */
package com.aliyun.android.libqueen;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.aliyun.maliang.android.libresin.ResinCallback;
import com.aliyun.maliang.android.libresin.ResinConfig;
import com.aliyun.maliang.android.libresin.ResinEngine;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class QueenMaterial {

    private Context mContext = null;
    private OnMaterialCallback mOnMaterialCallback = null;
    private ResinCallback mResinCallback = null;
    /**
     * Type-to-URL table, filled by setMaterialUrl or lazily with defaults by getMaterialUrl; it is
     * also searched in reverse to turn a download key back into a type.
     */
    private Map<MaterialType, String> mMaterialUrlMap = new HashMap<>();

    /**
     * Set once any download has started; volatile so a set on one thread is seen by setMaterialUrl
     * on another.
     */
    private volatile boolean mHasRequest = false;
    private SharedPreferences mSharedPreferences = null;

    public static QueenMaterial getInstance() {
        // QueenLoader.initialize() runs on every call before the instance is handed out; the
        // holder class creates the single instance on first use, under the JVM's
        // class-initialization locking.
        QueenLoader.initialize();
        return QueenMaterial.LAZY_HOLDER.sInstance;
    }

    private QueenMaterial() {
    }

    public void init(Context context) {
        // The application context is kept, so later SharedPreferences access does not hold on to
        // an Activity.
        mContext = context.getApplicationContext();

        ResinConfig resinCfg = new ResinConfig();
        // getExternalFilesDir can return null when external storage is unavailable, and then a
        // private internal directory is used instead.
        File materialDir = mContext.getExternalFilesDir("queen_material");
        if (materialDir == null) {
            materialDir = mContext.getDir("queen_material", Context.MODE_PRIVATE);
        }
        // Download records go to the external app directory, or to the private fallback chosen
        // above.
        resinCfg.downloadRecordPath = materialDir.getAbsolutePath();
        ResinEngine.getInstance().init(resinCfg);
    }

    /**
     * 获取资源下载后的路径
     */
    public String getMaterialPath(MaterialType materialType) {
        // Returns the path saved by the last completed download of this type, keyed by the enum
        // name, or an empty string when none was saved.
        return getSharedPreferences().getString(materialType.name(), "");
    }

    /**
     * 请求服务器下载资源,并返回是否需要下载
     * false:直接可用,不需要下载
     * true:没有资源,需要下载
     */
    public boolean requestMaterial(MaterialType materialType) {
        boolean needRequest = true;
        // 如果有资源缓存则无需下载
        if (!TextUtils.isEmpty(getMaterialPath(materialType))) {
            needRequest = false;
        }

        // 如果是模型资源，不在此处下载
        if (materialType == MaterialType.MODEL) {
            // So a MODEL request always returns false and reports onReady right away, whatever is
            // stored.
            needRequest = false;
        }

        if (needRequest) {
            // The same lazily built callback instance is installed before each download.
            ResinEngine.getInstance().setResinCallback(getResinCallback());
            // The URL doubles as the download key that the callback later maps back to the type.
            ResinEngine.getInstance().downloadByUrl(getMaterialUrl(materialType), true, "", "");
            // Only a started download sets this flag; requests answered from a stored path leave
            // overrides allowed.
            mHasRequest = true;
        } else {
            // 无需下载时直接回调就绪
            if (mOnMaterialCallback != null) {
                // Called synchronously on the caller's thread, before this method returns false.
                mOnMaterialCallback.onReady(materialType);
            }
        }

        // true means the outcome arrives later through onReady or onError.
        return needRequest;
    }

    /**
     * 设置指定类型资源地址
     */
    public void setMaterialUrl(MaterialType materialType, String url) {
        if (mHasRequest) {
            throw new RuntimeException("You must call setMaterialUrl(MaterialType, String) before requestMaterial(MaterialType)");
        }

        // A second call for the same type replaces the earlier URL.
        mMaterialUrlMap.put(materialType, url);
    }

    /**
     * 设置资源下载结果回调,用于回调资源类型
     */
    public void setCallback(OnMaterialCallback callback) {
        this.mOnMaterialCallback = callback;
    }

    void setAlgModelPath(QueenEngine queenEngine) {
    }

    private String getMaterialUrl(MaterialType materialType) {
        // A missing entry is filled once with the default and stored; an entry set by
        // setMaterialUrl is returned unchanged.
        if (!mMaterialUrlMap.containsKey(materialType)) {
            String url = "";
            switch (materialType) {
                case MODEL:
                    // 根据SDK版本名称后缀选择模型包
                    String sdkVersionName = QueenUtil.getSdkVersionName();
                    if (sdkVersionName.contains("-pro")) {
                        url = "https://ice-pub-media.myalicdn.com/sdk-resource-queen/model/v060100/android_pro.zip";
                    } else if (sdkVersionName.contains("-ultimate")) {
                        url = "https://ice-pub-media.myalicdn.com/sdk-resource-queen/model/v060100/android_ultimate.zip";
                    } else if (sdkVersionName.contains("-segment")) {
                        url = "https://ice-pub-media.myalicdn.com/sdk-resource-queen/model/v060100/android_segment.zip";
                    } else if (sdkVersionName.contains("-recognition")) {
                        url = "https://ice-pub-media.myalicdn.com/sdk-resource-queen/model/v060100/android_recognition.zip";
                    } else if (sdkVersionName.contains("-full")) {
                        url = "https://ice-pub-media.myalicdn.com/sdk-resource-queen/model/v060100/android_full.zip";
                    }
                    break;
                case LUT:
                    url = "https://ice-pub-media.myalicdn.com/sdk-resource-queen/resource/lookups.zip";
                    break;
                case MAKEUP:
                    url = "https://ice-pub-media.myalicdn.com/sdk-resource-queen/resource/makeup.zip";
                    break;
                case STICKER:
                    url = "https://ice-pub-media.myalicdn.com/sdk-resource-queen/resource/sticker.zip";
                    break;
                case BACKGROUND:
                    url = "https://ice-pub-media.myalicdn.com/sdk-resource-queen/resource/background.zip";
                    break;
                case FACE_EFFECTS:
                    url = "https://ice-pub-media.myalicdn.com/sdk-resource-queen/resource/face_effects.zip";
                    break;
                default:
                    break;
            }

            // Even an empty URL is cached, so the switch runs at most once per type.
            mMaterialUrlMap.put(materialType, url);
        }

        return mMaterialUrlMap.get(materialType);
    }

    private MaterialType getMaterialType(String url) {
        MaterialType type = null;

        for (Map.Entry<MaterialType, String> entry : mMaterialUrlMap.entrySet()) {
            // Empty URLs are skipped, so an empty key never matches; if two types share a URL,
            // which one is returned depends on HashMap iteration order, and null is returned when
            // nothing matches.
            if (!entry.getValue().isEmpty() && entry.getValue().equals(url)) {
                type = entry.getKey();
                break;
            }
        }

        return type;
    }

    private SharedPreferences getSharedPreferences() {
        // Opened lazily through mContext, so any path lookup before init fails with a
        // NullPointerException.
        if (mSharedPreferences == null) {
            mSharedPreferences = mContext.getSharedPreferences("aliyun_queen_material", Context.MODE_PRIVATE);
        }

        return mSharedPreferences;
    }

    private ResinCallback getResinCallback() {
        if (mResinCallback == null) {
            // Built once and reused for every download, so all events go through the same reverse
            // URL lookup.
            mResinCallback = new ResinCallback() {
                @Override
                public void onDownloadCompleteCallback(int downloadType, String downloadKey, String targetFileName, String targetFilePath, String[] handledFileNameList) {
                    super.onDownloadCompleteCallback(downloadType, downloadKey, targetFileName, targetFilePath, handledFileNameList);
                    MaterialType materialType = getMaterialType(downloadKey);
                    // A path is saved only when the unpacked list is non-empty and the key maps to
                    // a type, e.g. targetFilePath /x/queen_material and first name makeup give
                    // /x/queen_material/makeup.
                    if (handledFileNameList.length > 0 && materialType != null) {
                        String materialPath = targetFilePath + File.separator + handledFileNameList[0];
                        // apply() updates the in-memory preferences at once and writes to disk in
                        // the background, so getMaterialPath sees the new path immediately.
                        getSharedPreferences().edit().putString(materialType.name(), materialPath).apply();
                    }

                    // onReady fires even when nothing was saved, and its type is null when the key
                    // matched no URL.
                    if (mOnMaterialCallback != null) {
                        mOnMaterialCallback.onReady(materialType);
                    }
                }

                @Override
                public void onDownloadErrorCallback(int downloadType, String downloadKey, String targetFileName, String targetFilePath, String errorMsg) {
                    super.onDownloadErrorCallback(downloadType, downloadKey, targetFileName, targetFilePath, errorMsg);
                    // The type may be null for an unknown key; nothing is stored on error, so a
                    // later requestMaterial downloads again.
                    MaterialType materialType = getMaterialType(downloadKey);
                    if (mOnMaterialCallback != null) {
                        mOnMaterialCallback.onError(materialType);
                    }
                }

                @Override
                public void onDownloadProgressCallback(int downloadType, String downloadKey, String targetFileName, String targetFilePath, int currentSize, int totalSize) {
                    super.onDownloadProgressCallback(downloadType, downloadKey, targetFileName, targetFilePath, currentSize, totalSize);
                    MaterialType materialType = getMaterialType(downloadKey);
                    if (mOnMaterialCallback != null) {
                        // The 1.0f factor forces float division, so 512 of 1024 gives 0.5f; a
                        // totalSize of 0 gives Infinity or NaN rather than an exception.
                        mOnMaterialCallback.onProgress(materialType, currentSize, totalSize, currentSize * 1.0f / totalSize);
                    }
                }
            };
        }

        return mResinCallback;
    }

    /**
     * Listener read at each event, so replacing it through setCallback redirects later events.
     */
    public interface OnMaterialCallback {

        /**
         * 资源加载完毕
         */
        void onReady(MaterialType materialType);

        /**
         * 资源加载错误
         */
        void onError(MaterialType materialType);

        /**
         * 资源加载进度回调
         */
        void onProgress(MaterialType materialType, int currentSize, int totalSize, float progress);
    }

    /**
     * Each constant's name() is the SharedPreferences key under which its unpacked path is stored.
     */
    public enum MaterialType {
        /**
         * 模型资源
         */
        MODEL,

        /**
         * 贴纸资源
         */
        STICKER,

        /**
         * LUT资源
         */
        LUT,

        /**
         * 美妆资源
         */
        MAKEUP,

        /**
         * 背景资源
         */
        BACKGROUND,

        /**
         * 脸型特效资源
         */
        FACE_EFFECTS

    }

    private static class LAZY_HOLDER {
        static QueenMaterial sInstance = new QueenMaterial();
    }

}
