package com.elrovik.education.viewmodel.home.user.help.bean;

/**
 * Reply of ssedu.article/detail: one help article.
 */
public class ArticleDetailBean {

    private int id;
    private String name;
    /**
     * HTML.
     */
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
