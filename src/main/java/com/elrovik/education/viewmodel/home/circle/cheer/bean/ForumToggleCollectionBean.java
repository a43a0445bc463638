/*
 * Holds the result of a forum collection toggle. Both view models receive it in onNext and then
 * call setPosition with the position given by the caller, because the request sends only forum_id.
 * The other three int fields keep whatever value the bean arrived with, defaulting to 0.
 */
package com.elrovik.education.viewmodel.home.circle.cheer.bean;

/**
 * @package: com.elrovik.education.viewmodel.home.circle.cheer.bean
 * @className: ForumToggleCollectionBean
 * @description: 切换话题收藏状态
 **/
public class ForumToggleCollectionBean {
    private int forum_id;
    private int position;
    private int is_collection;
    private int collection_count;

    public int getForum_id() {
        return forum_id;
    }

    public void setForum_id(int forum_id) {
        this.forum_id = forum_id;
    }

    public int getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
    }

    public int getCollection_count() {
        return collection_count;
    }

    public void setCollection_count(int collection_count) {
        this.collection_count = collection_count;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
