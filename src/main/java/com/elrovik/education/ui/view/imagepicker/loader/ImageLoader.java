/*
 * Serializable contract for drawing an image file path into an ImageView at a given size, in
 * normal and preview forms, and for clearing the memory cache.
 */
package com.elrovik.education.ui.view.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
