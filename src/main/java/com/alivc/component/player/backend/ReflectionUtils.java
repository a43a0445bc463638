package com.alivc.component.player.backend;

import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/**
 * Reflection helpers that log failures and return null or 0 instead of throwing, so callers must
 * check results.
 */
class ReflectionUtils {

    public static boolean classExists(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("ReflectionUtility", "class[" + className + "] is not available");
            return false;
        }
    }

    public static Object newObject(String className) {
        Object instance = null;
        try {
            instance = Class.forName(className).newInstance();
            return instance;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ReflectionUtility", "newObject: " + className + " failed");
            // Null when the class is missing or cannot be built through a public no-arg
            // constructor.
            return instance;
        }
    }

    public static Object invokeMethodCall(MethodCall methodCall) {
        Object result = null;
        try {
            // getMethod finds public methods only, and paramTypes must match exactly; a null
            // target works only for static methods.
            result = Class.forName(methodCall.className).getMethod(methodCall.methodName, methodCall.paramTypes).invoke(methodCall.target, methodCall.args);
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ReflectionUtility", "invoke failed, call context=" + methodCall.toString());
            // Any failure, including an exception thrown by the invoked method, comes back as
            // null.
            return result;
        }
    }

    public static Object invokeMethod(Object target, String className, String methodName) {
        MethodCall methodCall = new MethodCall();
        methodCall.className = className;
        methodCall.methodName = methodName;
        methodCall.target = target;
        return invokeMethodCall(methodCall);
    }

    public static Object invokeMethod(Object target, String className, String methodName, Object paramType, Object arg) {
        MethodCall methodCall = new MethodCall();
        methodCall.className = className;
        methodCall.methodName = methodName;
        // Primitive parameters have to be given as their TYPE class, such as Boolean.TYPE, or the
        // lookup fails.
        methodCall.paramTypes = new Class[]{(Class) paramType};
        methodCall.args = new Object[]{arg};
        methodCall.target = target;
        return invokeMethodCall(methodCall);
    }

    public static Object invokeMethod(Object target, String className, String methodName, Class<?>[] paramTypes, Object[] args) {
        MethodCall methodCall = new MethodCall();
        methodCall.className = className;
        methodCall.methodName = methodName;
        methodCall.paramTypes = paramTypes;
        methodCall.args = args;
        methodCall.target = target;
        return invokeMethodCall(methodCall);
    }

    public static Field getClassField(FieldRef fieldRef) {
        Field field = null;
        try {
            field = Class.forName(fieldRef.className).getField(fieldRef.fieldName);
            return field;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ReflectionUtility", "getClassField failed, field context=" + fieldRef.toString());
            return field;
        }
    }

    public static int getIntField(Object target, String className, String fieldName) {
        FieldRef fieldRef = new FieldRef();
        fieldRef.className = className;
        fieldRef.fieldName = fieldName;
        Field classField = getClassField(fieldRef);
        if (classField != null) {
            try {
                return classField.getInt(target);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Log.e("ReflectionUtility", "getIntField failed, e=" + e.getMessage());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                Log.e("ReflectionUtility", "getIntField failed, e=" + e.getMessage());
            }
        }
        // Returns 0 on failure, so a missing field looks the same as a field whose value is 0.
        return 0;
    }

    public static long getLongField(Object target, String className, String fieldName) {
        FieldRef fieldRef = new FieldRef();
        fieldRef.className = className;
        fieldRef.fieldName = fieldName;
        Field classField = getClassField(fieldRef);
        if (classField != null) {
            try {
                return classField.getLong(target);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Log.e("ReflectionUtility", "getLongField failed, e=" + e.getMessage());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                Log.e("ReflectionUtility", "getLongField failed, e=" + e.getMessage());
            }
        }
        return 0L;
    }

    public static Object getObjectField(Object target, String className, String fieldName) {
        FieldRef fieldRef = new FieldRef();
        fieldRef.className = className;
        fieldRef.fieldName = fieldName;
        Field classField = getClassField(fieldRef);
        if (classField != null) {
            try {
                return classField.get(target);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                Log.e("ReflectionUtility", "getObjectField failed, e=" + e.getMessage());
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                Log.e("ReflectionUtility", "getObjectField failed, e=" + e.getMessage());
            }
        }
        return null;
    }

    public static ListenerProxy newListenerProxy(String className, InvocationHandler invocationHandler) {
        ListenerProxy listenerProxy = new ListenerProxy();
        try {
            Class<?> listenerClass = Class.forName(className);
            listenerProxy.listenerClass = listenerClass;
            listenerProxy.proxy = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[]{listenerProxy.listenerClass}, invocationHandler);
            return listenerProxy;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ReflectionUtility", "newProxyContextByClassName failed, fullClassName=" + className);
            // Returns null on failure; callers that read listenerClass or proxy then throw
            // NullPointerException.
            return null;
        }
    }
}
