package com.elrovik.education.viewmodel.home.user.bean;

import com.elrovik.education.viewmodel.home.circle.answer.bean.HelpListsBean;

/**
 * Reply of ssedu.help/my_lists: questions of me or of uid.
 */
public class MyHelpListsBean extends HelpListsBean {
}
