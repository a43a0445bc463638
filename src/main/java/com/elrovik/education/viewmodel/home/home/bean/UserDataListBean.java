/*
 * Holds five int counters for one user behind plain getters and setters that keep the fields'
 * snake_case names; the class never sums, compares or bounds them.
 */
package com.elrovik.education.viewmodel.home.home.bean;

/**
 * With no constructor, every count starts at 0 until its setter runs, so an unset count and a real
 * zero read the same.
 */
public class UserDataListBean {
    private int guanzhu_count;
    private int fensi_count;
    private int huida_count;
    private int huozan_count;
    private int message_no_read_num;

    public int getGuanzhu_count() {
        return guanzhu_count;
    }

    public void setGuanzhu_count(int guanzhu_count) {
        this.guanzhu_count = guanzhu_count;
    }

    public int getFensi_count() {
        return fensi_count;
    }

    public void setFensi_count(int fensi_count) {
        this.fensi_count = fensi_count;
    }

    public int getHuida_count() {
        return huida_count;
    }

    public void setHuida_count(int huida_count) {
        this.huida_count = huida_count;
    }

    public int getHuozan_count() {
        return huozan_count;
    }

    public void setHuozan_count(int huozan_count) {
        this.huozan_count = huozan_count;
    }

    public int getMessage_no_read_num() {
        return message_no_read_num;
    }

    public void setMessage_no_read_num(int message_no_read_num) {
        this.message_no_read_num = message_no_read_num;
    }
}
