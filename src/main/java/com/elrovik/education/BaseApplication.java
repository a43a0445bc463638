package com.elrovik.education;

import android.app.Application;

import com.elrovik.education.ui.view.imagepicker.ImagePicker;
import com.elrovik.education.ui.view.imagepicker.loader.GlideImageLoader;
import com.elrovik.education.utils.SPUtils;
import com.elrovik.education.utils.ToastUtils;

/**
 * The application: sets up SPUtils and ToastUtils, which need a context before first use, and the
 * image picker's loader.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    /**
     * Max pictures per post (image picker grid and select limit).
     */
    public static int maxImgCount = 9;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SPUtils.getInstance(this);
        ToastUtils.init(this);
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
    }
}
