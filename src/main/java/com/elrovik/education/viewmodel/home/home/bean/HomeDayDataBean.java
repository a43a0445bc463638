/*
 * Holds one day's entry as a time string plus two ints, all three set together by the constructor
 * and changeable one at a time through setters.
 */
package com.elrovik.education.viewmodel.home.home.bean;

public class HomeDayDataBean {
    /**
     * 时间
     */
    private String timeStr;
    /**
     * 天数
     */
    private int dayNum;
    /**
     *星期(周几)
     */
    private int dayWeek;

    /**
     * Stores the arguments as given; no range is enforced on dayNum or dayWeek, and timeStr may be
     * null.
     */
    public HomeDayDataBean(String timeStr, int dayNum, int dayWeek) {
        this.timeStr = timeStr;
        this.dayNum = dayNum;
        this.dayWeek = dayWeek;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getDayNum() {
        return dayNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public int getDayWeek() {
        return dayWeek;
    }

    public void setDayWeek(int dayWeek) {
        this.dayWeek = dayWeek;
    }
}
