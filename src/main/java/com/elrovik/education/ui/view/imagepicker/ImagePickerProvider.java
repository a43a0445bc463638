/*
 * Empty FileProvider subclass; all file-sharing behaviour comes from the support library.
 */
package com.elrovik.education.ui.view.imagepicker;

import android.support.v4.content.FileProvider;

public class ImagePickerProvider extends FileProvider {
}
