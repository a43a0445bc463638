package com.elrovik.education.viewmodel.home.user.news.bean;

import java.util.List;

/**
 * Reply of ssedu.chat/chat_info: one page of messages, newest first.
 */
public class ChatInfoBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * 0 text, 1 image path, 2 mp4 path, 3 zip path.
         */
        private int type;
        private String content;
        /**
         * Unix seconds.
         */
        private int createtime;
        private String createtime_text;
        private int from_user_id;
        private int to_user_id;
        private FromUserInfoBean from_user_info;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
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

        public FromUserInfoBean getFrom_user_info() {
            return from_user_info;
        }

        public void setFrom_user_info(FromUserInfoBean from_user_info) {
            this.from_user_info = from_user_info;
        }

        public static class FromUserInfoBean {

            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }
    }
}
