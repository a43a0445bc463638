package com.elrovik.education.viewmodel.home.course.bean;

/**
 * One course category of ssedu.course_category/list_tree.
 */
public class ListTreeBean {

    private int id;
    private String name;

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
}
