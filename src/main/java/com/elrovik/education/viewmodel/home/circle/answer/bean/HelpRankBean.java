package com.elrovik.education.viewmodel.home.circle.answer.bean;

/**
 * One row of user/helprank.
 */
public class HelpRankBean {

    private int id;
    private String nickname;
    private String avatar;
    private int help_count;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getHelp_count() {
        return help_count;
    }

    public void setHelp_count(int help_count) {
        this.help_count = help_count;
    }
}
