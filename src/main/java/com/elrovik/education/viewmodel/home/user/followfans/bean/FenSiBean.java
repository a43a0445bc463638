package com.elrovik.education.viewmodel.home.user.followfans.bean;

import java.util.List;

/**
 * Reply of user/fensi_list: users following me.
 */
public class FenSiBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private UserBean user;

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
            private String bio;
            private int fensi_count;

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

            public String getBio() {
                return bio;
            }

            public void setBio(String bio) {
                this.bio = bio;
            }

            public int getFensi_count() {
                return fensi_count;
            }

            public void setFensi_count(int fensi_count) {
                this.fensi_count = fensi_count;
            }
        }
    }
}
