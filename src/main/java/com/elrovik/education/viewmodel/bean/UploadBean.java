package com.elrovik.education.viewmodel.bean;

/**
 * Reply of common/upload: the stored file's path.
 */
public class UploadBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
