// Stand-in for the Aliyun player SDK (com.aliyun.player.source.UrlSource): the address to play.
package com.aliyun.player.source;

public class UrlSource {
    private String mUri;

    public void setUri(String uri) {
        mUri = uri;
    }

    public String getUri() {
        return mUri;
    }
}
