package com.elrovik.education.viewmodel.home.user.livevideo.bean;

import java.util.List;

/**
 * Reply of ssedu.live_yubo/my_lists: planned live sessions.
 */
public class MyLiveYuboListsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String title;
        private String desc;
        private List<String> images;
        private String status_text;
        private String zhibo_text;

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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getStatus_text() {
            return status_text;
        }

        public void setStatus_text(String status_text) {
            this.status_text = status_text;
        }

        public String getZhibo_text() {
            return zhibo_text;
        }

        public void setZhibo_text(String zhibo_text) {
            this.zhibo_text = zhibo_text;
        }
    }
}
