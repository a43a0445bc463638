package com.elrovik.education.viewmodel.home.circle.answer.bean;

/**
 * Reply of ssedu.help/add_help (nothing is read from it).
 */
public class AddHelpBean {
}
