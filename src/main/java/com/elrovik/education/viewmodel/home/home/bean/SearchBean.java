package com.elrovik.education.viewmodel.home.home.bean;

import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpListsBean;
import com.elrovik.education.viewmodel.home.course.bean.CourseListsBean;

import java.util.List;

/**
 * One result group of ssedu.course/search; open_target_type says which list is filled.
 */
public class SearchBean {

    /**
     * "teach", "course", "help", "forum", "live" or "user".
     */
    private String open_target_type;
    private List<DataTeachBean> data_teach;
    private List<DataCourseBean> data_course;
    private List<DataHelpBean> data_help;
    private List<DataForumBean> data_forum;
    private List<DataLiveBean> data_live;
    private List<DataUserBean> data_user;

    public String getOpen_target_type() {
        return open_target_type;
    }

    public void setOpen_target_type(String open_target_type) {
        this.open_target_type = open_target_type;
    }

    public List<DataTeachBean> getData_teach() {
        return data_teach;
    }

    public void setData_teach(List<DataTeachBean> data_teach) {
        this.data_teach = data_teach;
    }

    public List<DataCourseBean> getData_course() {
        return data_course;
    }

    public void setData_course(List<DataCourseBean> data_course) {
        this.data_course = data_course;
    }

    public List<DataHelpBean> getData_help() {
        return data_help;
    }

    public void setData_help(List<DataHelpBean> data_help) {
        this.data_help = data_help;
    }

    public List<DataForumBean> getData_forum() {
        return data_forum;
    }

    public void setData_forum(List<DataForumBean> data_forum) {
        this.data_forum = data_forum;
    }

    public List<DataLiveBean> getData_live() {
        return data_live;
    }

    public void setData_live(List<DataLiveBean> data_live) {
        this.data_live = data_live;
    }

    public List<DataUserBean> getData_user() {
        return data_user;
    }

    public void setData_user(List<DataUserBean> data_user) {
        this.data_user = data_user;
    }

    public static class DataTeachBean {

        private String name;
        private String thumb_image;
        private String description;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getThumb_image() {
            return thumb_image;
        }

        public void setThumb_image(String thumb_image) {
            this.thumb_image = thumb_image;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }

    public static class DataCourseBean extends CourseListsBean.DataBean {
    }

    public static class DataHelpBean extends HelpListsBean.DataBean {
    }

    public static class DataForumBean {

        private int id;
        private String content;
        /**
         * Comma-separated paths.
         */
        private String images;
        private String createtime_text;
        private String show_text;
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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getCreatetime_text() {
            return createtime_text;
        }

        public void setCreatetime_text(String createtime_text) {
            this.createtime_text = createtime_text;
        }

        public String getShow_text() {
            return show_text;
        }

        public void setShow_text(String show_text) {
            this.show_text = show_text;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public static class UserBean {

            private String nickname;
            private String avatar;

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

    public static class DataLiveBean {

        private int id;
        private String title;
        private String images;
        private PlayUrlBean play_url;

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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public PlayUrlBean getPlay_url() {
            return play_url;
        }

        public void setPlay_url(PlayUrlBean play_url) {
            this.play_url = play_url;
        }

        public static class PlayUrlBean {

            private String rtmp;

            public String getRtmp() {
                return rtmp;
            }

            public void setRtmp(String rtmp) {
                this.rtmp = rtmp;
            }
        }
    }

    public static class DataUserBean {

        private int id;
        private String nickname;
        private String avatar;
        private String bio;
        private int fensi_count;
        /**
         * 0 = not following, 1 = following, other = the current user.
         */
        private int is_focus_user;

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

        public int getIs_focus_user() {
            return is_focus_user;
        }

        public void setIs_focus_user(int is_focus_user) {
            this.is_focus_user = is_focus_user;
        }
    }
}
