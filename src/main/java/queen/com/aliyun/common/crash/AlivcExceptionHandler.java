/*
 * Installs itself as the default uncaught-exception handler and sends a crash report to native
 * code with the pid, thread id, thread name and stack text. It then hands the exception to the
 * handler it replaced, or kills the process if there was none.
 */
package queen.com.aliyun.common.crash;

import java.io.PrintWriter;
import java.io.StringWriter;

public class AlivcExceptionHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler mDefaultHandler;
	private volatile boolean mIsRegister = false;
	private volatile boolean mIsCrashing = false;

	/**
	 * Writes the full trace of the exception, then the trace of each cause in turn, into one
	 * string.
	 */
	private String dumpCrashStack(Throwable ex) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(pw);
			cause = cause.getCause();
		}
		pw.close();
		return sw.toString();
	}

	public void register() {
		if (!mIsRegister) {
			mIsRegister = true;
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	public void unRegister() {
		if (mIsRegister) {
			mIsRegister = false;
			// The previous handler is restored only if no other handler has replaced this one
			// since register.
			if(Thread.getDefaultUncaughtExceptionHandler() == this) {
				Thread.setDefaultUncaughtExceptionHandler(mDefaultHandler);
			}
		}
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		// A second uncaught exception, from any thread, returns at once without a report or
		// chaining.
		if(mIsCrashing) {
			return;
		}
		mIsCrashing = true;
		if (mIsRegister) {
			try {
				AlivcJavaCrash.nativeOnCrashCallback(
						android.os.Process.myPid(),
						t.getId(),
						t.getName(),
						dumpCrashStack(e)
				);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}
		Thread.UncaughtExceptionHandler defaultHandler = mDefaultHandler;
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(t, e);
		} else {
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
