package com.elrovik.education.viewmodel.home.user.bean;

import java.util.List;

/**
 * Reply of user/guanzhu_list: users I follow.
 */
public class GuanZhuListBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int focus_user_id;
        private FocusUserBean focus_user;

        public int getFocus_user_id() {
            return focus_user_id;
        }

        public void setFocus_user_id(int focus_user_id) {
            this.focus_user_id = focus_user_id;
        }

        public FocusUserBean getFocus_user() {
            return focus_user;
        }

        public void setFocus_user(FocusUserBean focus_user) {
            this.focus_user = focus_user;
        }

        public static class FocusUserBean {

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
