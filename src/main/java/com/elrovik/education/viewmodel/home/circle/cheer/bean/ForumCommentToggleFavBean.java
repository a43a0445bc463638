/*
 * Holds a comment like result: the comment id, two int status fields and two list positions.
 * position and position_item default to 0 until set, which lets the receiver locate the outer row
 * and the comment within it.
 */
package com.elrovik.education.viewmodel.home.circle.cheer.bean;

/**
 * @package: com.elrovik.education.viewmodel.home.circle.cheer.bean
 * @className: ForumCommentToggleFavBean
 * @description: 话题评论点赞返回数据
 **/
public class ForumCommentToggleFavBean {
    private int position;
    private int position_item;
    private int comment_id;
    private int is_fav;
    private int fav_count;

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
