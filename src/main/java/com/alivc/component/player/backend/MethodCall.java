package com.alivc.component.player.backend;

import java.util.Arrays;

/**
 * A reflective method call: class and method name, parameter types, arguments and target (null for
 * a static method). toString is logged when the call fails.
 */
class MethodCall {
    String className;
    String methodName;
    Class<?>[] paramTypes;
    Object[] args;
    Object target;

    @Override
    public String toString() {
        return "MethodCall{className='" + className + "', methodName='" + methodName
                + "', paramTypes=" + Arrays.toString(paramTypes)
                + ", args=" + Arrays.toString(args)
                + ", target=" + target + "}";
    }
}
