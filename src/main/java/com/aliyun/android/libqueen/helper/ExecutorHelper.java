/*
 * Holds two process-wide executors behind a lazily built singleton: a general pool for immediate
 * tasks and a scheduler for delayed ones. Both create their threads through one factory that sets
 * thread priority to 2.
 */
package com.aliyun.android.libqueen.helper;

import android.support.annotation.NonNull;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * <p>Description: 全局通用线程池管理类</p>
 */
public class ExecutorHelper {
    //线程池
    private ExecutorService mExecuteService;
    /**
     * Has one core thread, so delayed tasks run one after another.
     */
    private ScheduledExecutorService mScheduledExecutorService;

    public static ExecutorHelper getInstance() {
        // Holder idiom: the instance is built on the first call, and JVM class initialization
        // makes that creation thread-safe.
        return LAZY_HOLDER.sInstance;
    }

    private ExecutorHelper() {
        ThreadFactory threadFactory = new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable runnable) {
                Thread thread = new Thread(runnable);
                // 2 is just above Thread.MIN_PRIORITY (1) and below Thread.NORM_PRIORITY (5).
                int priority = 2;
                if (thread.getPriority() != priority) {
                    thread.setPriority(priority);
                }
                return thread;
            }
        };
        // With an unbounded LinkedBlockingQueue the queue never fills, so tasks wait for the
        // single core thread instead of starting new threads. The 60-second keep-alive applies
        // only to threads above the core size.
        mExecuteService = new ThreadPoolExecutor(1, 8, 60, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), threadFactory);
        mScheduledExecutorService = new ScheduledThreadPoolExecutor(1, threadFactory);
    }

    public void submit(Runnable runnable) {
        mExecuteService.submit(runnable);
    }

    public void submitDelay(Runnable runnable, long delay) {
        // The delay is in milliseconds. After destroy, the executor rejects new tasks with
        // RejectedExecutionException.
        mScheduledExecutorService.schedule(runnable, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Both pools are shut down, and the singleton cannot be recreated afterwards.
     */
    public void destroy() {
        mExecuteService.shutdown();
        mScheduledExecutorService.shutdown();
    }

    private static class LAZY_HOLDER {
        static ExecutorHelper sInstance = new ExecutorHelper();
    }
}
