package com.elrovik.education.viewmodel.home.home.bean;

import java.util.List;

/**
 * Reply of ssedu.course/lists for one home tag.
 */
public class HomeCourseListsBean {

    private List<DataBean> data;
    /**
     * The tag asked for; set by the view-model, not sent by the server.
     */
    private int tag_id;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String description;
        private String thumb_image;
        private int play_count;
        private boolean my_is_collection;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getPlay_count() {
            return play_count;
        }

        public void setPlay_count(int play_count) {
            this.play_count = play_count;
        }

        public boolean isMy_is_collection() {
            return my_is_collection;
        }

        public void setMy_is_collection(boolean my_is_collection) {
            this.my_is_collection = my_is_collection;
        }
    }
}
