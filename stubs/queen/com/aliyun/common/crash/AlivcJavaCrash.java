// Stand-in for the SDK's native crash reporter bridge (queen.com.aliyun.common.crash.AlivcJavaCrash):
// there is no native crash recorder in this build, so the report is dropped and
// AlivcExceptionHandler goes straight on to the previous handler.
package queen.com.aliyun.common.crash;

public class AlivcJavaCrash {

    static void nativeOnCrashCallback(int pid, long threadId, String threadName, String stack) {
    }
}
