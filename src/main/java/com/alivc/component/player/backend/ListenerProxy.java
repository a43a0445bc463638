package com.alivc.component.player.backend;

/**
 * A listener interface loaded by name and the dynamic proxy that implements it.
 */
public class ListenerProxy {
    public Class<?> listenerClass;
    public Object proxy;
}
