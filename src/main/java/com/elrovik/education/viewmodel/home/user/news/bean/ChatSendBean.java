package com.elrovik.education.viewmodel.home.user.news.bean;

/**
 * Reply of ssedu.chat/send: the message as stored.
 */
public class ChatSendBean {

    /**
     * 0 text, 1 image path, 2 mp4 path, 3 zip path.
     */
    private int type;
    private int from_user_id;
    private int to_user_id;
    private String content;
    /**
     * Unix seconds.
     */
    private int createtime;
    private String createtime_text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFrom_user_id() {
        return from_user_id;
    }

    public void setFrom_user_id(int from_user_id) {
        this.from_user_id = from_user_id;
    }

    public int getTo_user_id() {
        return to_user_id;
    }

    public void setTo_user_id(int to_user_id) {
        this.to_user_id = to_user_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCreatetime() {
        return createtime;
    }

    public void setCreatetime(int createtime) {
        this.createtime = createtime;
    }

    public String getCreatetime_text() {
        return createtime_text;
    }

    public void setCreatetime_text(String createtime_text) {
        this.createtime_text = createtime_text;
    }
}
