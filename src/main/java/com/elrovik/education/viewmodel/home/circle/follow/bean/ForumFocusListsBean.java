package com.elrovik.education.viewmodel.home.circle.follow.bean;

import com.elrovik.education.viewmodel.home.circle.cheer.bean.ForumListsBean;

/**
 * Reply of ssedu.forum/focus_lists: posts by followed users.
 */
public class ForumFocusListsBean extends ForumListsBean {
}
