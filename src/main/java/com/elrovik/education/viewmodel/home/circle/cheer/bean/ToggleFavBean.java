/*
 * Holds the result of a forum like toggle. Both view models' toggle_fav handlers call setPosition
 * after the response arrives, so position reflects the caller's list index rather than anything
 * the server sent.
 */
package com.elrovik.education.viewmodel.home.circle.cheer.bean;

/**
 * @package: com.elrovik.education.viewmodel.home.circle.cheer.bean
 * @className: ToggleFavBean
 * @description: 切换话题点赞状态
 **/
public class ToggleFavBean {
    private int position;
    private int forum_id;
    private int is_fav;
    private int fav_count;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getForum_id() {
        return forum_id;
    }

    public void setForum_id(int forum_id) {
        this.forum_id = forum_id;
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
