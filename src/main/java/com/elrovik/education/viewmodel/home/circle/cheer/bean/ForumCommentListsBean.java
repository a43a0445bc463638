package com.elrovik.education.viewmodel.home.circle.cheer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of ssedu.forum_comment/lists: one page of top-level comments.
 */
public class ForumCommentListsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String content;
        private String createtime_text;
        private int fav_count;
        private boolean my_is_fav;
        private int reply_comment_total;
        private UserBean user;
        /**
         * Replies shown under this comment; filled by the screen, not by the server.
         */
        private List<ForumMoreCommentListsBean.DataBean> dataBean = new ArrayList<>();
        /**
         * Last reply page loaded (5 replies a page); kept by the screen.
         */
        private int pageIndex = 1;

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

        public int getReply_comment_total() {
            return reply_comment_total;
        }

        public void setReply_comment_total(int reply_comment_total) {
            this.reply_comment_total = reply_comment_total;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public List<ForumMoreCommentListsBean.DataBean> getDataBean() {
            return dataBean;
        }

        public void setDataBean(List<ForumMoreCommentListsBean.DataBean> dataBean) {
            this.dataBean = dataBean;
        }

        public int getPageIndex() {
            return pageIndex;
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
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
