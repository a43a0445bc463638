package com.elrovik.education.ui.service;

/**
 * Frame from the live-room socket: type "open", "come_in", "chat", or none with the online count.
 */
public class ReceiveBean {

    private String type;
    private String msg;
    private int on_num;
    private UserInfoBean user_info;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getOn_num() {
        return on_num;
    }

    public void setOn_num(int on_num) {
        this.on_num = on_num;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public static class UserInfoBean {

        private String nickname;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
