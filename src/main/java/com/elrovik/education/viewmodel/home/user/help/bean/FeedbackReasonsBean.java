package com.elrovik.education.viewmodel.home.user.help.bean;

/**
 * One row of ssedu.feedback/feedback_reasons.
 */
public class FeedbackReasonsBean {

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
