package com.elrovik.education.viewmodel.home.user.bean;

import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumListsBean;

/**
 * Reply of ssedu.forum/my_collection_lists: posts I collected.
 */
public class MyColloctionListsBean extends ForumListsBean {
}
