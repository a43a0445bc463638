package com.elrovik.education.viewmodel.home.user.livevideo.bean;

/**
 * Reply of ssedu.live/get_live_url.
 */
public class GetLiveUrlBean {

    /**
     * RTMP push URL.
     */
    private String push_url;

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }
}
