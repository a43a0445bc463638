/*
 * Static entry point to a native statistics module: init stores the context in ContextHolder,
 * which also passes it to native code, before calling nInit.
 */
package queen.com.aliyun.aio_stat;

import android.content.Context;

import com.aliyun.aio.keep.CalledByNative;

@CalledByNative
public class AioStat {
    public static boolean init(Context context) {
        ContextHolder.setApplicationContext(context);
        return nInit();
    }

    public static boolean release() {
        return nRelease();
    }

    private static native boolean nInit();

    private static native boolean nRelease();

    static native void nSetApplicationContext(Context context);
}
