package com.alivc.component.player.backend;

import android.content.Context;
import android.util.Log;

import com.alivc.live.biz.utils.SystemInfo;

/**
 * Drives the AliPlayer SDK only through reflection, so this class loads without the SDK on the
 * classpath; every call is skipped while player is null.
 */
class AliPlayerAdapter implements PlayerBackend {
    private Object player = null;
    private PlayerListeners listeners = null;

    AliPlayerAdapter(Context context) {
        // If checkSdkVersion returns false, player and listeners stay null and every later call
        // becomes a no-op; in practice it returns true or throws.
        if (!checkSdkVersion()) {
            return;
        }
        // A null result from a failed reflective call is not checked here, so the listener setters
        // below then run against a null target and only log.
        this.player = ReflectionUtils.invokeMethod(null, "com.aliyun.player.AliPlayerFactory", "createAliPlayer", Context.class, context);
        this.listeners = new PlayerListeners();
        ListenerProxy infoListener = this.listeners.createInfoListener();
        ReflectionUtils.invokeMethod(this.player, "com.aliyun.player.AliPlayer", "setOnInfoListener", infoListener.listenerClass, infoListener.proxy);
        ListenerProxy stateListener = this.listeners.createStateListener();
        ReflectionUtils.invokeMethod(this.player, "com.aliyun.player.AliPlayer", "setOnStateChangedListener", stateListener.listenerClass, stateListener.proxy);
        ListenerProxy errorListener = this.listeners.createErrorListener();
        ReflectionUtils.invokeMethod(this.player, "com.aliyun.player.AliPlayer", "setOnErrorListener", errorListener.listenerClass, errorListener.proxy);
        ListenerProxy renderFrameListener = this.listeners.createRenderFrameListener();
        ReflectionUtils.invokeMethod(this.player, "com.aliyun.player.AliPlayer", "setOnRenderFrameCallback", renderFrameListener.listenerClass, renderFrameListener.proxy);
        // Fixes the SDK's audio output to s16, 2 channels, 44100 Hz, so frames reaching the render
        // callback arrive in one known layout.
        ReflectionUtils.invokeMethod(null, "com.aliyun.player.AliPlayerGlobalSettings", "forceAudioRendingFormat", new Class[]{Boolean.TYPE, String.class, Integer.TYPE, Integer.TYPE}, new Object[]{Boolean.TRUE, "s16", 2, 44100});
    }

    @Override
    public void setListenerHandler(long handler) {
        // Stays null when the SDK check failed, so setting a handler is then silently ignored.
        PlayerListeners playerListeners = this.listeners;
        if (playerListeners != null) {
            playerListeners.setListenerHandler(handler);
        }
    }

    @Override
    public void setDataSource(String url) {
        if (this.player != null) {
            Object urlSource = ReflectionUtils.newObject("com.aliyun.player.source.UrlSource");
            ReflectionUtils.invokeMethod(urlSource, "com.aliyun.player.source.UrlSource", "setUri", String.class, url);
            ReflectionUtils.invokeMethod(this.player, "com.aliyun.player.AliPlayer", "setDataSource", urlSource.getClass(), urlSource);
        }
    }

    @Override
    public long getDuration() {
        Object currentPlayer = this.player;
        // Unboxing throws NullPointerException if the reflective call fails and returns null.
        return currentPlayer == null ? 0L : ((Long) ReflectionUtils.invokeMethod(currentPlayer, "com.aliyun.player.AliPlayer", "getDuration")).longValue();
    }

    @Override
    public void pause() {
        Object currentPlayer = this.player;
        if (currentPlayer != null) {
            ReflectionUtils.invokeMethod(currentPlayer, "com.aliyun.player.AliPlayer", "pause");
        }
    }

    @Override
    public void prepare() {
        Object currentPlayer = this.player;
        if (currentPlayer != null) {
            // Muting before prepare keeps the SDK from playing audio itself; frames are still
            // delivered through the render callback.
            ReflectionUtils.invokeMethod(currentPlayer, "com.aliyun.player.AliPlayer", "setMute", Boolean.TYPE, true);
            ReflectionUtils.invokeMethod(this.player, "com.aliyun.player.AliPlayer", "prepare");
        }
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        Object currentPlayer = this.player;
        if (currentPlayer != null) {
            ReflectionUtils.invokeMethod(currentPlayer, "com.aliyun.player.AliPlayer", "setAutoPlay", Boolean.TYPE, Boolean.valueOf(autoPlay));
        }
    }

    @Override
    public void setLoop(boolean loop) {
        Object currentPlayer = this.player;
        if (currentPlayer != null) {
            ReflectionUtils.invokeMethod(currentPlayer, "com.aliyun.player.AliPlayer", "setLoop", Boolean.TYPE, Boolean.valueOf(loop));
        }
    }

    @Override
    public void start() {
        Object currentPlayer = this.player;
        if (currentPlayer != null) {
            ReflectionUtils.invokeMethod(currentPlayer, "com.aliyun.player.AliPlayer", "start");
        }
    }

    @Override
    public void stop() {
        Object currentPlayer = this.player;
        if (currentPlayer != null) {
            ReflectionUtils.invokeMethod(currentPlayer, "com.aliyun.player.AliPlayer", "stop");
        }
    }

    /**
     * Logs but does not return when the SDK classes are missing; the version call then yields
     * null, and compareVersion gets that null.
     */
    public boolean checkSdkVersion() throws RuntimeException {
        if (!(ReflectionUtils.classExists("com.aliyun.player.AliPlayer") && ReflectionUtils.classExists("com.aliyun.player.AliPlayerFactory"))) {
            Log.e("BGMPlayerDynamic", "Can't find player SDK");
        }
        String version = (String) ReflectionUtils.invokeMethod(null, "com.aliyun.player.AliPlayerFactory", "getSdkVersion");
        Log.i("BGMPlayerDynamic", "player SDK version = " + version);
        // Accepts 5.4.1 or anything newer; anything older throws instead of returning false, so
        // the constructor never sees false from here.
        if (SystemInfo.compareVersion(version, "5.4.1") >= 0) {
            return true;
        }
        throw new RuntimeException("Please use [5.4.1+] version of AliPlayer SDK, current is using:" + version);
    }
}
