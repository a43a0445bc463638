package com.elrovik.education.ui.view.imagepicker;

import com.elrovik.education.ui.view.imagepicker.loader.ImageLoader;
import com.elrovik.education.ui.view.imagepicker.view.CropImageView;

/**
 * Settings of the image picker, shared by every screen that opens ImageGridActivity: each caller sets the
 * mode it needs before starting it. The grid returns RESULT_CODE_ITEMS with the chosen ArrayList of
 * ImageItem under EXTRA_RESULT_ITEMS.
 */
public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final int RESULT_CODE_BACK = 1005;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    private static ImagePicker mInstance;

    private ImageLoader imageLoader;
    private boolean multiMode = true;    //图片选择模式
    private int selectLimit = 9;         //最大选择图片数量
    private boolean crop = true;         //裁剪
    private CropImageView.Style style = CropImageView.Style.RECTANGLE; //裁剪框的形状
    private boolean isSaveRectangle = false;  //裁剪后的图片是否是矩形，否则跟随裁剪框的形状

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (mInstance == null) {
            synchronized (ImagePicker.class) {
                if (mInstance == null) {
                    mInstance = new ImagePicker();
                }
            }
        }
        return mInstance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    /** true: several pictures up to the select limit; false: the first tap returns one picture. */
    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public boolean isCrop() {
        return crop;
    }

    /**
     * In single mode, whether the picked picture is cropped before it is returned: the grid cuts the
     * largest centred square out of it (style and saveRectangle are kept for a crop screen, which the app
     * does not have).
     */
    public void setCrop(boolean crop) {
        this.crop = crop;
    }

    public void setStyle(CropImageView.Style style) {
        this.style = style;
    }

    public void setSaveRectangle(boolean isSaveRectangle) {
        this.isSaveRectangle = isSaveRectangle;
    }
}
