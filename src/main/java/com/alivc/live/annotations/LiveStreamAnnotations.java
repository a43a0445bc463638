package com.alivc.live.annotations;

import com.alivc.live.pusher.Visible;

/**
 * Stream protocols a push URL may use, told apart by the URL's scheme prefix. getPrefix,
 * getUrlPrefix and getProtocolPrefix all give that prefix; getPublishType is the number reported
 * in the push statistics.
 */
@Visible
public enum LiveStreamAnnotations {
    AlivcLiveStreamRtmp("rtmp://", 0),
    AlivcLiveStreamRts("artc://", 1),
    AlivcLiveStreamRtc("artc://", 2);

    private final String prefix;
    private final int publishType;

    LiveStreamAnnotations(String prefix, int publishType) {
        this.prefix = prefix;
        this.publishType = publishType;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getUrlPrefix() {
        return prefix;
    }

    public String getProtocolPrefix() {
        return prefix;
    }

    public int getPublishType() {
        return publishType;
    }
}
