package com.elrovik.education.viewmodel.home.circle.cheer.bean;

/**
 * @package: com.elrovik.education.viewmodel.home.circle.cheer.bean
 * @className: DelForumBean
 * @description: 删除话题【无返回值】
 **/
public class DelForumBean {}
