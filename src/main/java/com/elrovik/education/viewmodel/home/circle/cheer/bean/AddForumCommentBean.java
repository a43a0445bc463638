package com.elrovik.education.viewmodel.home.circle.cheer.bean;

/**
 * Reply of ssedu.forum_comment/add_comment: the new comment.
 */
public class AddForumCommentBean {

    private int id;
    private String content;
    private String createtime_text;
    private UserBean user;
    /**
     * The user replied to; null for a top-level comment.
     */
    private ReplyUserBean reply_user;
    /**
     * List index of the row this result belongs to; set by the view-model, not sent by the server.
     */
    private int position;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime_text() {
        return createtime_text;
    }

    public void setCreatetime_text(String createtime_text) {
        this.createtime_text = createtime_text;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public ReplyUserBean getReply_user() {
        return reply_user;
    }

    public void setReply_user(ReplyUserBean reply_user) {
        this.reply_user = reply_user;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static class UserBean {

        private int id;
        private String nickname;
        private String avatar;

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
    }

    public static class ReplyUserBean {

        private int id;
        private String nickname;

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
    }
}
