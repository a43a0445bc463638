package com.aliyun.maliang.android.libresin;

import androidx.annotation.Keep;

/**
 * Settings read by ResinEngine's native init: the directory where downloads are recorded.
 */
@Keep
public class ResinConfig {

    public String downloadRecordPath;
}
