package com.elrovik.education.viewmodel.home.course.bean;

/**
 * Reply of ssedu.course_comment/add_comment (nothing is read from it).
 */
public class AddCommentBean {
}
