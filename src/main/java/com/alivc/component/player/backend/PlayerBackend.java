package com.alivc.component.player.backend;

/**
 * Background-music player behind the pusher: AliPlayerAdapter (player SDK through reflection) or
 * MediaCodecPlayer (platform decoder). Both report to native code through BGMPlayerEventJNI.
 */
public interface PlayerBackend {
    void setListenerHandler(long handler);

    void setDataSource(String url);

    long getDuration();

    void pause();

    void prepare();

    void setAutoPlay(boolean autoPlay);

    void setLoop(boolean loop);

    void start();

    void stop();
}
