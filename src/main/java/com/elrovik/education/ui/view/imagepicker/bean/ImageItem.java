package com.elrovik.education.ui.view.imagepicker.bean;

import java.io.Serializable;

/**
 * One picture on the device. Two items are the same picture when their paths are equal.
 */
public class ImageItem implements Serializable {
    public String name;//图片的名字
    public String path;//图片的路径

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ImageItem)) {
            return false;
        }
        ImageItem other = (ImageItem) o;
        return path == null ? other.path == null : path.equalsIgnoreCase(other.path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
