package com.alivc.component.player.backend;

import com.alivc.component.player.BGMPlayerEventJNI;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * Builds dynamic proxies for the SDK listener interfaces and forwards their events to
 * BGMPlayerEventJNI. Methods not matched by name return null.
 */
public class PlayerListeners {
    public ListenerProxy createInfoListener() {
        return ReflectionUtils.newListenerProxy("com.aliyun.player.IPlayer$OnInfoListener", new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                // Uses reference equality on method names; this works because Method.getName
                // returns interned strings.
                if (method.getName() == "onInfo") {
                    Object infoBean = args[0];
                    Object infoCode = ReflectionUtils.invokeMethod(infoBean, "com.aliyun.player.bean.InfoBean", "getCode");
                    // Only info code value 2 is forwarded, with its extra value passed on as the
                    // play progress.
                    if (((Integer) ReflectionUtils.invokeMethod(infoCode, "com.aliyun.player.bean.InfoCode", "getValue")).intValue() == 2) {
                        BGMPlayerEventJNI.onPlayProgressEvent(((Long) ReflectionUtils.invokeMethod(infoBean, "com.aliyun.player.bean.InfoBean", "getExtraValue")).longValue());
                    }
                }
                return null;
            }
        });
    }

    public ListenerProxy createErrorListener() {
        return ReflectionUtils.newListenerProxy("com.aliyun.player.IPlayer$OnErrorListener", new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getName() == "onError") {
                    Object errorInfo = args[0];
                    Object errorCode = ReflectionUtils.invokeMethod(errorInfo, "com.aliyun.player.bean.ErrorInfo", "getCode");
                    // Passes the error code value, the message and the extra string through
                    // unchanged.
                    BGMPlayerEventJNI.onErrorEvent(((Integer) ReflectionUtils.invokeMethod(errorCode, "com.aliyun.player.bean.ErrorCode", "getValue")).intValue(), (String) ReflectionUtils.invokeMethod(errorInfo, "com.aliyun.player.bean.ErrorInfo", "getMsg"), (String) ReflectionUtils.invokeMethod(errorInfo, "com.aliyun.player.bean.ErrorInfo", "getExtra"));
                }
                return null;
            }
        });
    }

    public void setListenerHandler(long handler) {
        BGMPlayerEventJNI.setListenerHandler(handler);
    }

    public ListenerProxy createRenderFrameListener() {
        return ReflectionUtils.newListenerProxy("com.aliyun.player.IPlayer$OnRenderFrameCallback", new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getName() == "onRenderFrame") {
                    Object frameInfo = args[0];
                    // Only audio frames (type 2) are forwarded.
                    if (ReflectionUtils.getIntField(frameInfo, "com.cicada.player.utils.FrameInfo", "frameType") == 2) {
                        // The Boolean result of the JNI call becomes the callback's return value
                        // to the SDK.
                        return Boolean.valueOf(BGMPlayerEventJNI.onRenderAudioFrameEvent((byte[][]) ReflectionUtils.getObjectField(frameInfo, "com.cicada.player.utils.FrameInfo", "audio_data"), ReflectionUtils.getLongField(frameInfo, "com.cicada.player.utils.FrameInfo", "pts"), ReflectionUtils.getIntField(frameInfo, "com.cicada.player.utils.FrameInfo", "audio_format"), ReflectionUtils.getIntField(frameInfo, "com.cicada.player.utils.FrameInfo", "audio_nb_samples"), ReflectionUtils.getIntField(frameInfo, "com.cicada.player.utils.FrameInfo", "audio_channels"), ReflectionUtils.getIntField(frameInfo, "com.cicada.player.utils.FrameInfo", "audio_sample_rate")));
                    }
                    // Video or any other frame type is answered with false.
                    return Boolean.FALSE;
                }
                return null;
            }
        });
    }

    public ListenerProxy createStateListener() {
        return ReflectionUtils.newListenerProxy("com.aliyun.player.IPlayer$OnStateChangedListener", new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                if (method.getName() == "onStateChanged") {
                    // The raw integer state from the SDK is passed on without mapping.
                    BGMPlayerEventJNI.onStateChangedEvent(((Integer) args[0]).intValue());
                }
                return null;
            }
        });
    }
}
