/*
 * Lists hand gestures, each with an English label, a Chinese label and a numeric code, and
 * resolves a code to a label the same way as FaceExpressionType. getName scans every constant for
 * a matching code and returns its label in the device language, falling back to the English name
 * of the -1 entry. The constants are the only data; nothing is stored or changed at runtime.
 */
package com.aliyun.android.libqueen.models;

import java.util.Locale;

/**
 * <p>Description: 手势类型</p>
 */
public enum HandGestureType {
    /**
     * -1 is the first code, and the codes then run from 0 to 26 without gaps.
     */
    AAI_HAND_NONE("Unknown","未识别", -1),                           ///<        -1 未识别
    AAI_HAND_OTHER("Others","其他手势", 0),                             ///<        0  其他手势
    AAI_HAND_NUMBER_1("Number1","数字1/伸食指",1),                      ///<        1  数字1/伸食指
    AAI_HAND_NUMBER_2("Number2","数字2/yeah/剪刀手",2),                 ///<        2  数字2/yeah/剪刀手
    AAI_HAND_NUMBER_3("Number3","数字3",3),                             ///<        3  数字3
    AAI_HAND_NUMBER_4("Number4","数字4",4),                             ///<        4  数字4
    AAI_HAND_NUMBER_5("Number5","数字5",5),                             ///<        5  数字5
    AAI_HAND_NUMBER_6("Number6","数字6/电话",6),                        ///<        6  数字6/电话
    AAI_HAND_NUMBER_7("Number7","数字7",7),                             ///<        7  数字7
    AAI_HAND_NUMBER_8("Number8","数字8/单指手枪",8),                   ///<        8  数字8/单指手枪
    AAI_HAND_NUMBER_9("Number9","数字9",9),                             ///<        9  数字9
    AAI_HAND_FIST("Fist","拳头",10),                                   ///<        10.拳头
    AAI_HAND_OK("OK","OK",11),                                        ///<        11.ok
    AAI_HAND_HEART("Heart","单手比心",12),                             ///<        12.单手比心
    AAI_HAND_THUMB_UP("Thumb up","伸大拇指",13),                       ///<        13.伸大拇指
    AAI_HAND_RING_PINKY("Ring Pinky","伸小指和无名指",14),             ///<        14.伸小指和无名指
    AAI_HAND_PINKY("Pinky","伸小指",15),                               ///<        15.伸小指
    AAI_HAND_GUN("Gun","双指手枪",16),                                 ///<        16.双指手枪
    AAI_HAND_ILOVEY_ROCK("Rock","摇滚/我爱你",17),                      ///<        17.摇滚/我爱你
    AAI_HAND_PAW("Paw","爪子",18),                                    ///<        18.爪子
    AAI_HAND_MID_FINGER("Mid Finger","中指",19),                       ///<        19.中指
    AAI_HAND_VULCAN_SALUTE("Vulcan Salute","VULCAN SALUTE 星际迷航手势",20),     ///<        20.VULCAN SALUTE 星际迷航手势
    AAI_HAND_MID_TIP("Mid Tip","掐中指",21),                           ///<        21.掐中指
    AAI_HAND_RING_TIP("Ring Tip","掐无名指",22),                       ///<        22.掐无名指
    AAI_HAND_CUP("Cup","杯子",23),                                    ///<        23.杯子
    AAI_HAND_SNAKE("Snake","蛇",24),                                  ///<        24.蛇
    AAI_HAND_FINGERS_TOGETHER("Fingers Together","手指并拢",25),       ///<        25.手指并拢
    /**
     * Last constant, code 26. Its labels "None"/"无" differ from the "Unknown" of code -1, so the
     * two codes produce different text.
     */
    AAI_HAND_GESTURE_NUM("None","无",26);                              ///<        26.无

    private String name;
    private String name_CN;
    /**
     * Private, unlike FaceExpressionType.value, so other classes reach the code only through
     * getName.
     */
    private int value = -1;

    HandGestureType(String name, String name_CN, int value) {
        this.name = name;
        this.name_CN = name_CN;
        this.value = value;
    }

    private String getNameStr() {
        Locale locale = Locale.getDefault();
        // Any language code containing "zh" selects the Chinese label.
        boolean chinese = locale.getLanguage().contains("zh");
        return chinese ? name_CN : name;
    }

    public static String getName(int value) {
        // values() returns a fresh copy of the constant array on every call, and the scan is
        // linear over it.
        for (HandGestureType type : values()) {
            if (type.value == value) return type.getNameStr();
        }
        // An unmatched code, e.g. 30, returns the English "Unknown" in every locale, while -1
        // itself matches and returns the localized label.
        return AAI_HAND_NONE.name;
    }
}
