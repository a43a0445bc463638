package com.elrovik.education.viewmodel.home.home.bean;

import java.util.List;

/**
 * Reply of ssedu.task/lists: the tasks of one day.
 */
public class TaskListsBean {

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
        private String notes;
        private String start_time;
        private String end_time;
        private String daka_start_time;
        private String daka_end_time;
        private String tixing_time;
        /**
         * Weekdays "0".."6", 0 = Sunday.
         */
        private List<String> xingqi;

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

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getDaka_start_time() {
            return daka_start_time;
        }

        public void setDaka_start_time(String daka_start_time) {
            this.daka_start_time = daka_start_time;
        }

        public String getDaka_end_time() {
            return daka_end_time;
        }

        public void setDaka_end_time(String daka_end_time) {
            this.daka_end_time = daka_end_time;
        }

        public String getTixing_time() {
            return tixing_time;
        }

        public void setTixing_time(String tixing_time) {
            this.tixing_time = tixing_time;
        }

        public List<String> getXingqi() {
            return xingqi;
        }

        public void setXingqi(List<String> xingqi) {
            this.xingqi = xingqi;
        }
    }
}
