package com.elrovik.education.viewmodel.bean;

/**
 * Reply of user/getprofile and user/getprofile_byid.
 */
public class UserInfoBean {

    private ProfileBean profile;
    private DataBean data;
    /**
     * 0 = not following, 1 = following, other = the profile is the current user.
     */
    private int is_focus_user;

    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getIs_focus_user() {
        return is_focus_user;
    }

    public void setIs_focus_user(int is_focus_user) {
        this.is_focus_user = is_focus_user;
    }

    public static class ProfileBean {

        private int id;
        private String username;
        private String nickname;
        private String avatar;
        private int gender;
        private String school;
        private int group_id;
        private String location;
        private String benke_zhuanye;
        private String rx_time;
        private String bio;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public int getGroup_id() {
            return group_id;
        }

        public void setGroup_id(int group_id) {
            this.group_id = group_id;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getBenke_zhuanye() {
            return benke_zhuanye;
        }

        public void setBenke_zhuanye(String benke_zhuanye) {
            this.benke_zhuanye = benke_zhuanye;
        }

        public String getRx_time() {
            return rx_time;
        }

        public void setRx_time(String rx_time) {
            this.rx_time = rx_time;
        }

        public String getBio() {
            return bio;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }
    }

    public static class DataBean {

        private int guanzhu_count;
        private int fensi_count;

        public int getGuanzhu_count() {
            return guanzhu_count;
        }

        public void setGuanzhu_count(int guanzhu_count) {
            this.guanzhu_count = guanzhu_count;
        }

        public int getFensi_count() {
            return fensi_count;
        }

        public void setFensi_count(int fensi_count) {
            this.fensi_count = fensi_count;
        }
    }
}
