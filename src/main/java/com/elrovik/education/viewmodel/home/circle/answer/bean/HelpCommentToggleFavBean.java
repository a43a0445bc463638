/*
 * Holds a comment id, a favourite flag, a favourite count and two integer indices, each exposed
 * through a plain getter and setter with no validation; unset fields read as 0.
 */
package com.elrovik.education.viewmodel.home.circle.answer.bean;

public class HelpCommentToggleFavBean {

    private int comment_id;
    /**
     * is_fav is an int rather than a boolean, and no range is enforced, so any integer is stored
     * as given.
     */
    private int is_fav;
    private int fav_count;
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

    public int getComment_id() {
        return comment_id;
    }

    public void setComment_id(int comment_id) {
        this.comment_id = comment_id;
    }

    public int getIs_fav() {
        return is_fav;
    }

    public void setIs_fav(int is_fav) {
        this.is_fav = is_fav;
    }

    public int getFav_count() {
        return fav_count;
    }

    public void setFav_count(int fav_count) {
        this.fav_count = fav_count;
    }
}
