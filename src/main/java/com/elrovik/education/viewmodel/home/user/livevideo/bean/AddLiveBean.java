package com.elrovik.education.viewmodel.home.user.livevideo.bean;

/**
 * Reply of ssedu.live/add_live: the new live session.
 */
public class AddLiveBean {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
