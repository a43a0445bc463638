/*
 * Carries two caller-set list positions, both defaulting to 0, so a comment-delete result can be
 * matched to the row and the inner item it came from.
 */
package com.elrovik.education.viewmodel.home.circle.cheer.bean;

/**
 * @package: com.elrovik.education.viewmodel.home.circle.cheer.bean
 * @className: DelForumCommentBean
 * @description: 删除话题评论【无返回值】携带列表位置
 **/
public class DelForumCommentBean {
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
