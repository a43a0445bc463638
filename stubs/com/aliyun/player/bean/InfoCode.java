// Stand-in for the Aliyun player SDK (com.aliyun.player.bean.InfoCode): kinds of info events. The
// stand-in player reports only the playing position (value 2, the one VideoPlayActivity reads).
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition(2);

    private final int mValue;

    InfoCode(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }
}
