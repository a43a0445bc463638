/*
 * Derives the provider name by appending ".provider" to the app's package name.
 */
package com.elrovik.education.ui.view.imagepicker.util;

import android.content.Context;

public class ProviderUtil {
    public static String getFileProviderName(Context context) {
        return context.getPackageName() + ".provider";
    }


}
