package com.elrovik.education.viewmodel.home.user.bean;

import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumListsBean;

/**
 * Reply of ssedu.forum/my_lists: posts of me or of uid.
 */
public class MyForumListsBean extends ForumListsBean {
}
