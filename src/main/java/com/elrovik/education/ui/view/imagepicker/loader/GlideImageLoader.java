package com.elrovik.education.ui.view.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The picker's ImageLoader over Glide; set up in BaseApplication. A path may be a local file or a URL.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        load(activity, path, width, height).into(imageView);
    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        load(activity, path, width, height).into(imageView);
    }

    /** Width and height of 0 let Glide take the view's own size. */
    private DrawableRequestBuilder<String> load(Activity activity, String path, int width, int height) {
        DrawableRequestBuilder<String> request = Glide.with(activity).load(path).diskCacheStrategy(DiskCacheStrategy.ALL);
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        return request;
    }

    /** Glide is reached through an Activity only, and none is given here; Glide trims its own memory cache. */
    @Override
    public void clearMemoryCache() {
    }
}
