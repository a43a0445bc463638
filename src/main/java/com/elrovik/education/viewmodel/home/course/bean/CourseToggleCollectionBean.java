package com.elrovik.education.viewmodel.home.course.bean;

/**
 * Reply of ssedu.course/toggle_collection.
 */
public class CourseToggleCollectionBean {

    private boolean collection_status;
    /**
     * List index of the row this result belongs to; set by the view-model, not sent by the server.
     */
    private int position;

    public boolean isCollection_status() {
        return collection_status;
    }

    public void setCollection_status(boolean collection_status) {
        this.collection_status = collection_status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
