package com.elrovik.education.viewmodel.home.user.bean;

import java.util.List;

/**
 * Reply of ssedu.help_comment/my_comment: answers written by me or by uid, with their question.
 */
public class MyHelpCommentBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String createtime_text;
        private UserBean user;
        private HelpUserBean help_user;
        private HelpBean help;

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

        public HelpUserBean getHelp_user() {
            return help_user;
        }

        public void setHelp_user(HelpUserBean help_user) {
            this.help_user = help_user;
        }

        public HelpBean getHelp() {
            return help;
        }

        public void setHelp(HelpBean help) {
            this.help = help;
        }

        public static class UserBean {

            private int id;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        public static class HelpUserBean {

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

        public static class HelpBean {

            private int id;
            private String title;
            private String content;
            private List<String> images;
            private int collection_count;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public int getCollection_count() {
                return collection_count;
            }

            public void setCollection_count(int collection_count) {
                this.collection_count = collection_count;
            }
        }
    }
}
