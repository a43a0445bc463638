/*
 * Process-wide singleton that owns two pools whose threads run at priority 2: a general pool for
 * immediate tasks and a one-thread scheduler for delayed ones. Callers reach it through
 * getInstance; destroy shuts both pools down for good, since the singleton is never recreated.
 */
package com.aliyun.android.libqueen.aiobasic.helper;

import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池工厂类
 */
public class ExecutorHelper {

    private ExecutorService executor       = null;
    private ScheduledExecutorService scheduledExecutor = null;

    public static ExecutorHelper getInstance() {
        return InstanceHolder.instance;
    }

    private ExecutorHelper() {
        /* 创建低优先级线程工厂 */
        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                Thread thread = new Thread(runnable);
                // Every thread from both pools is set to priority 2, below the default of 5, so
                // background work yields to normal threads.
                if (thread.getPriority() != 2) {
                    thread.setPriority(2);
                }
                return thread;
            }
        };
        /* core pool size=1, max pool size=8, unused thread alive time=60 seconds. */
        executor = new ThreadPoolExecutor(
                1, 8,
                60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                threadFactory);
        scheduledExecutor = new ScheduledThreadPoolExecutor(1, threadFactory);
    }

    /**
     * The JVM initializes this holder once, on the first getInstance call, which creates the
     * single instance lazily.
     */
    private static class InstanceHolder {
        static ExecutorHelper instance = new ExecutorHelper();
    }

    public void destroy() {
        // Both pools are shut down, and submitting after this call is rejected.
        executor.shutdown();
        scheduledExecutor.shutdown();
    }

    /**
     * 提交任务执行
     */
    public void submit(Runnable runnable) {
        executor.submit(runnable);
    }

    /**
     * 提交任务延迟执行(ms)
     */
    public void submitDelay(Runnable runnable, long delay) {
        // The delay is in milliseconds, so BizHelper's 3000 means 3 seconds; with one scheduler
        // thread, due tasks run one after another.
        scheduledExecutor.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }
}
