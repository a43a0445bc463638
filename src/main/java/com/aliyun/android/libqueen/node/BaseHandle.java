/*
 * Base for objects that wrap two native handles, a drawing-context handle and an engine handle,
 * where 0 means absent. An object counts as usable only while both handles are non-zero.
 */
package com.aliyun.android.libqueen.node;

import android.support.annotation.RestrictTo;

/**
 * <p>Description: 句柄管理</p>
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class BaseHandle {

    /**
     * 绘制上下文句柄
     */
    protected long mHandle = 0;

    /**
     * 引擎句柄
     */
    protected long mEngineHandle = 0;

    /**
     * Subclasses call this before native work; it throws unless both handles are non-zero.
     */
    protected void checkState() {
        if (!isValid()) {
            throw new IllegalStateException("queen handler error");
        }
    }

    public long getHandle() {
        return mHandle;
    }

    public void setHandle(long handle) {
        mHandle = handle;
    }

    /**
     * Clears only mHandle and leaves mEngineHandle unchanged; this is enough to make isValid
     * false.
     */
    public void release() {
        mHandle = 0;
    }

    public boolean isValid() {
        return mHandle != 0 && mEngineHandle != 0;
    }

    @Override
    protected void finalize() {
        // Runs release when the object is collected; if a subclass overrides release, that
        // override is what runs.
        release();
    }
}
