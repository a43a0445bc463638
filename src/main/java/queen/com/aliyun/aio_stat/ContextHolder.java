/*
 * Keeps a process-wide application context for Java and native callers.
 */
package queen.com.aliyun.aio_stat;

import android.content.Context;

import com.aliyun.aio.keep.CalledByNative;

public class ContextHolder {
    private static Context sContext;
    @CalledByNative
    static void setApplicationContext(Context context, boolean report2Native) {
        // A null context is ignored, so any previously stored value stays in place.
        if(context == null) {
            return;
        }
        // The application context is stored rather than the given one, so the stored value is not
        // tied to an Activity that was passed in.
        sContext = context.getApplicationContext();
        if(report2Native) {
            AioStat.nSetApplicationContext(context);
        }
    }

    @CalledByNative
    static void setApplicationContext(Context context) {
        setApplicationContext(context, true);
    }

    @CalledByNative
    static Context getApplicationContext() {
        return sContext;
    }
}
