package com.aliyun.android.libqueen.exception;

/**
 * Thrown by the QueenEngine constructors when the engine cannot be built: either the native
 * library did not load (the load failure is the cause) or native init returned no handle.
 */
public class InitializationException extends Exception {

    public InitializationException(String message) {
        super(message);
    }

    public InitializationException(Throwable cause) {
        super(cause);
    }
}
