/*
 * Holds the is_focus int from a toggle_focus response, which BaseViewModel passes on unchanged.
 */
package com.elrovik.education.viewmodel.bean;

public class ToggleFocusBean {
    private int is_focus;

    public int getIs_focus() {
        return is_focus;
    }

    public void setIs_focus(int is_focus) {
        this.is_focus = is_focus;
    }
}
