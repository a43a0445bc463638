/*
 * Serializable record of one image folder's path, name, cover image and image list, compared by
 * path and name ignoring case.
 */
package com.elrovik.education.ui.view.imagepicker.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageFolder implements Serializable {
    public String path;//当前文件夹的路径
    public String name;//当前文件夹的名字
    public ImageItem cover;//文件夹的第一张图片对象
    public ArrayList<ImageItem> images;//当前文件夹中的所有图片集合

    @Override
    public boolean equals(Object o) {
        try {
            ImageFolder other = (ImageFolder) o;
            return this.path.equalsIgnoreCase(other.path) && this.name.equalsIgnoreCase(other.name);
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
        // Reached only when the cast fails, so equality falls back to identity.
        return super.equals(o);
    }
}
