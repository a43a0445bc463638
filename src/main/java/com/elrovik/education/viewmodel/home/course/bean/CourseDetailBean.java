package com.elrovik.education.viewmodel.home.course.bean;

import java.util.List;

/**
 * Reply of ssedu.course/detail.
 */
public class CourseDetailBean {

    private String name;
    private String description;
    private String thumb_image;
    /**
     * 0 = free.
     */
    private int is_charge;
    private String salesprice;
    private String market_price;
    /**
     * 1 = bought.
     */
    private int is_buy;
    private boolean my_is_collection;
    /**
     * HTML.
     */
    private String zengsong;
    /**
     * HTML.
     */
    private String fuwu;
    /**
     * HTML.
     */
    private String introduce;
    private TeacherBean teacher;
    private List<CourseFileBean> course_file;
    /**
     * The course's live session on air; null when there is none.
     */
    private LiveIngListBean live_ing_list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumb_image() {
        return thumb_image;
    }

    public void setThumb_image(String thumb_image) {
        this.thumb_image = thumb_image;
    }

    public int getIs_charge() {
        return is_charge;
    }

    public void setIs_charge(int is_charge) {
        this.is_charge = is_charge;
    }

    public String getSalesprice() {
        return salesprice;
    }

    public void setSalesprice(String salesprice) {
        this.salesprice = salesprice;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public int getIs_buy() {
        return is_buy;
    }

    public void setIs_buy(int is_buy) {
        this.is_buy = is_buy;
    }

    public boolean isMy_is_collection() {
        return my_is_collection;
    }

    public void setMy_is_collection(boolean my_is_collection) {
        this.my_is_collection = my_is_collection;
    }

    public String getZengsong() {
        return zengsong;
    }

    public void setZengsong(String zengsong) {
        this.zengsong = zengsong;
    }

    public String getFuwu() {
        return fuwu;
    }

    public void setFuwu(String fuwu) {
        this.fuwu = fuwu;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public TeacherBean getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherBean teacher) {
        this.teacher = teacher;
    }

    public List<CourseFileBean> getCourse_file() {
        return course_file;
    }

    public void setCourse_file(List<CourseFileBean> course_file) {
        this.course_file = course_file;
    }

    public LiveIngListBean getLive_ing_list() {
        return live_ing_list;
    }

    public void setLive_ing_list(LiveIngListBean live_ing_list) {
        this.live_ing_list = live_ing_list;
    }

    public static class TeacherBean {

        private String name;
        private String job;
        private String description;
        private String thumb_image;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getThumb_image() {
            return thumb_image;
        }

        public void setThumb_image(String thumb_image) {
            this.thumb_image = thumb_image;
        }
    }

    public static class CourseFileBean {

        private String name;
        /**
         * Absolute video URL.
         */
        private String file;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFile() {
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }
    }

    public static class LiveIngListBean {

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
}
