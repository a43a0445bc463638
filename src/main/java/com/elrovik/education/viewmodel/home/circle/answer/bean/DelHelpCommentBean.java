/*
 * Carries two integer indices, position and position_item, through plain getters and setters with
 * no checks; each reads as 0 until set.
 */
package com.elrovik.education.viewmodel.home.circle.answer.bean;

public class DelHelpCommentBean {

    private int position;
    private int position_item;

    public int getPosition_item() {
        return position_item;
    }

    public void setPosition_item(int position_item) {
        this.position_item = position_item;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
