package com.alivc.live.biz.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.webrtc.utils.AlivcLog;

/**
 * User callback or listener management, Support multiple ways of Dispatch.
 * <p>
 * The {@link CopyOnWriteArrayList} was chosen for the container as it is thread safe and supports
 * modification during iteration.
 * <p>
 */
public class CallbackHandler<T> {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService subExecutor = createExecutor(3, "alilive-cbk-handler-");
    private static ThreadMode defaultMode = ThreadMode.DEFAULT;
    private final Object lock = new Object();
    private final CopyOnWriteArrayList<T> callbacks;
    private ThreadMode threadMode = ThreadMode.DEFAULT;

    public CallbackHandler() {
        AlivcLog.i("CallbackHandler", "Initializing CallbackHandler.");
        callbacks = new CopyOnWriteArrayList<>();
    }

    /**
     * Resolve the thread mode to dispatch with: the given target, else the instance
     * mode, else the static default mode.
     *
     * @param target the specify target thread mode
     * @return judgment results
     */
    private ThreadMode resolveThreadMode(ThreadMode target) {
        if (target != null) return target;
        return (threadMode != ThreadMode.DEFAULT ? threadMode : defaultMode);
    }

    /**
     * nThreads is not applied: the pool is cached and grows without a bound. Threads are
     * non-daemon, so they can keep the process alive.
     */
    private static ExecutorService createExecutor(final int nThreads, final String namePrefix) {
        return Executors.newCachedThreadPool(new ThreadFactory() {
            private final AtomicInteger mThreadNumber = new AtomicInteger(1);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName(namePrefix + mThreadNumber.getAndIncrement());
                thread.setDaemon(false);
                thread.setPriority(Thread.NORM_PRIORITY);
                return thread;
            }
        });
    }

    /**
     * DEFAULT runs the task inline on the calling thread.
     */
    private void post(Runnable task, ThreadMode target) {
        switch (target) {
            case MAIN:
                mainHandler.post(task);
                break;
            case SUB:
                subExecutor.execute(task);
                break;
            case DEFAULT:
            default:
                task.run();
        }
    }

    private void dispatch(Runnable task, ThreadMode target) {
        post(task, resolveThreadMode(target));
    }

    public <R> R transform(Transformer<T, R> transformer, R defaultVal) {
        return transform(transformer, defaultVal, resolveThreadMode(null));
    }

    /**
     * Only inline dispatch makes the result meaningful: it is the last callback's value, or
     * defaultVal when there are none. With MAIN or SUB the tasks run later, so the value returned
     * is usually defaultVal.
     */
    public <R> R transform(final Transformer<T, R> transformer, R defaultVal, ThreadMode threadMode) {
        final AtomicReference<R> result = new AtomicReference<>(defaultVal);
        final ThreadMode target = resolveThreadMode(threadMode);
        // Holding the lock only covers posting; callbacks posted to other threads may run after it
        // is released.
        synchronized (this.lock) {
            for (final T item : this.callbacks) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        result.set(transformer.apply(item));
                    }
                }, target);
            }
        }
        return result.get();
    }

    /**
     * Clear all registered callbacks.
     * <p>
     */
    public void clearCallbacks() {
        AlivcLog.i("CallbackHandler", "Clearing CallbackHandler.");
        synchronized (lock) {
            callbacks.clear();
        }
    }


    public void forEach(Consumer<T> task) {
        forEach(task, null);
    }

    /**
     * Iterate over all callbacks and pass each one to the task.
     *
     * @param task user callback presented as runnable task
     * @param mode the thread mode to dispatch with, or null for the resolved default
     */
    public void forEach(Consumer<T> task, ThreadMode mode) {
        if (task == null) {
            throw new IllegalArgumentException("executor cannot be null");
        }
        // The live list is passed, not a snapshot, so a later dispatch sees callbacks added before
        // the task runs.
        dispatch(new DispatchTask<>(callbacks, task), mode);
    }


    /**
     * Add a callback or delegate to the container.
     *
     * @param callback the callback to register
     */
    public void addCallback(T callback) {
        // The callback is logged before the null check, so a null is logged and then rejected.
        AlivcLog.i("CallbackHandler", "Adding callback: " + callback);
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }
        synchronized (lock) {
            callbacks.add(callback);
        }
    }

    /**
     * Set a threading mode for this callback handler instance.
     * <p>
     * The {@link ThreadMode#DEFAULT} setting will configure the handler to use
     * the default static threading mode. Any other mode overrides the static
     * threading mode for this instance.
     *
     * @param mode, The thread mode to use for dispatching events
     */
    public void setThreadMode(ThreadMode mode) {
        if (mode == null) {
            throw new IllegalArgumentException("Instance ThreadMode cannot be null");
        }
        threadMode = mode;
    }


    /**
     * Remove a callback reference from the container.
     * <p>
     * To remove a callback the user can simply pass in
     * a reference to the callback that was originally registered.
     *
     * @param callback The callback to remove
     */
    public void removeCallback(T callback) {
        AlivcLog.i("CallbackHandler", "Removing callback: " + callback);
        synchronized (lock) {
            callbacks.remove(callback);
        }
    }

    /**
     * Replace all callbacks with a single one.
     *
     * @param callback The callback listener to register
     */
    public void setCallback(T callback) {
        AlivcLog.i("CallbackHandler", "Setting callback: " + callback);
        synchronized (lock) {
            callbacks.clear();
            if (callback != null) {
                callbacks.add(callback);
            }
        }
    }


    public interface Transformer<T, R> {
        R apply(T t);
    }

    /**
     * A generic callback watcher interface with a consumer pattern.
     * This interface provides a consumer that assists in the iteration
     * of all registered callbacks.
     */
    public interface Consumer<T> {
        /**
         * On accept of an iterator call to the handler the callback is
         * passed with this method.
         *
         * @param callback The callback to operate on.
         */
        void accept(T callback);
    }

    /**
     * Threading strategy enum
     * <p>
     * • MAIN dispatches to the main thread
     * <p>
     * • SUB dispatches to a background thread pool
     * <p>
     * • DEFAULT deferred dispatching to default thread mode strategy
     */
    public enum ThreadMode {
        MAIN,
        SUB,
        DEFAULT
    }

    /**
     * DispatchTask is used internally to pass calls to the
     * callbacks. It iterates over the
     * {@link CopyOnWriteArrayList} thread-safe container.
     */
    private static class DispatchTask<T> implements Runnable {
        private final CopyOnWriteArrayList<T> callbacks;
        private final Consumer<T> consumer;

        public DispatchTask(CopyOnWriteArrayList<T> callbacks, Consumer<T> consumer) {
            this.callbacks = callbacks;
            this.consumer = consumer;
        }

        /**
         * Enumerate the consumer directly.
         * <p>
         * {@inheritDoc}
         */
        @Override
        public void run() {
            // Iteration uses the list's snapshot at loop start, so changes made during dispatch do
            // not affect this pass.
            for (T callback : callbacks) {
                consumer.accept(callback);
            }
        }
    }
}
