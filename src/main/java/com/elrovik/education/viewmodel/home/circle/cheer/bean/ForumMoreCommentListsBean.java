package com.elrovik.education.viewmodel.home.circle.cheer.bean;

import java.util.List;

/**
 * Reply of ssedu.forum_comment/more_comment_lists: one page of replies to a comment.
 */
public class ForumMoreCommentListsBean {

    private List<DataBean> data;
    /**
     * List index of the row this result belongs to; set by the view-model, not sent by the server.
     */
    private int position;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public static class DataBean {

        private int id;
        private String content;
        private String createtime_text;
        private int fav_count;
        private boolean my_is_fav;
        private int comment_count;
        private int reply_comment_total;
        private String reply_to_username;
        private int reply_to_userid;
        private UserBean user;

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

        public int getFav_count() {
            return fav_count;
        }

        public void setFav_count(int fav_count) {
            this.fav_count = fav_count;
        }

        public boolean isMy_is_fav() {
            return my_is_fav;
        }

        public void setMy_is_fav(boolean my_is_fav) {
            this.my_is_fav = my_is_fav;
        }

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int getReply_comment_total() {
            return reply_comment_total;
        }

        public void setReply_comment_total(int reply_comment_total) {
            this.reply_comment_total = reply_comment_total;
        }

        public String getReply_to_username() {
            return reply_to_username;
        }

        public void setReply_to_username(String reply_to_username) {
            this.reply_to_username = reply_to_username;
        }

        public int getReply_to_userid() {
            return reply_to_userid;
        }

        public void setReply_to_userid(int reply_to_userid) {
            this.reply_to_userid = reply_to_userid;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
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
    }
}
