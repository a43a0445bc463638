// Stand-in for the beauty SDK's native library loader (libqueen.QueenLoader): the native engine
// library is not part of this build, so loading always fails and the failure is recorded.
package com.aliyun.android.libqueen;

public class QueenLoader {

    /**
     * Why the native library is unavailable; set by the first initialize() call and read by
     * QueenEngine as the cause of its InitializationException.
     */
    static Throwable sThrowable;

    /**
     * Always false: `new QueenEngine(...)` then throws InitializationException(sThrowable).
     */
    public static synchronized boolean initialize() {
        if (sThrowable == null) {
            sThrowable = new UnsatisfiedLinkError("native library \"" + BuildConfig.QUEEN_LIBRARY_NAME
                    + "\" is not available in this build");
        }
        return false;
    }
}
