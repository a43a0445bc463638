package com.elrovik.education.viewmodel.home.circle.cheer.bean;

/**
 * One row of ssedu.topic/top_lists.
 */
public class TopicListsBean {

    private int id;
    private String image;
    private String name;
    private String description;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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
}
