package com.elrovik.education.viewmodel.home.circle.cheer.bean;

/**
 * @package: com.elrovik.education.viewmodel.home.circle.cheer.bean
 * @className: AddForumBean
 * @description: 发表话题【无返回内容】
 **/
public class AddForumBean {
}
