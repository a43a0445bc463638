package com.elrovik.education.viewmodel.home.course.bean;

import java.util.List;

/**
 * Reply of ssedu.course/lists, ssedu.user/course_lists and ssedu.user/course_collection.
 */
public class CourseListsBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private int id;
        private String name;
        private String thumb_image;
        private TeacherBean teacher;
        /**
         * 0 = free.
         */
        private int is_charge;
        private String salesprice;
        private int play_count;
        private String show_text;
        private List<String> tag_ids_text;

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

        public String getThumb_image() {
            return thumb_image;
        }

        public void setThumb_image(String thumb_image) {
            this.thumb_image = thumb_image;
        }

        public TeacherBean getTeacher() {
            return teacher;
        }

        public void setTeacher(TeacherBean teacher) {
            this.teacher = teacher;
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

        public int getPlay_count() {
            return play_count;
        }

        public void setPlay_count(int play_count) {
            this.play_count = play_count;
        }

        public String getShow_text() {
            return show_text;
        }

        public void setShow_text(String show_text) {
            this.show_text = show_text;
        }

        public List<String> getTag_ids_text() {
            return tag_ids_text;
        }

        public void setTag_ids_text(List<String> tag_ids_text) {
            this.tag_ids_text = tag_ids_text;
        }

        public static class TeacherBean {

            private String name;
            private String job;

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
        }
    }
}
