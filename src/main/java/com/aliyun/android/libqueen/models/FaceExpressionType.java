/*
 * Lists face expressions, each with an English label, a Chinese label and a numeric code, and
 * turns a code into the label for the device language.
 */
package com.aliyun.android.libqueen.models;

import java.util.Locale;

/**
 * <p>Description: 面部动作类型</p>
 */
public enum FaceExpressionType {

    FACE_EXPRESSION_NONE("Unknown", "未识别", 0),                    ///<        0.未识别
    FACE_EXPRESSION_BLINK("Blink", "眨眼", 1),                     ///<        1.眨眼
    FACE_EXPRESSION_SHAKING_HEAD("Shaking Head", "摇头", 2),         ///<        2.摇头
    FACE_EXPRESSION_EYEBROW_RAISE("Eyebrow Raise", "挑眉", 3),       ///<        3.挑眉
    FACE_EXPRESSION_OPEN_MOUTH("Open Mouth", "张嘴", 4),            ///<        4.张嘴
    FACE_EXPRESSION_SAYING("Saying", "说话", 5);                     ///<        5.说话

    private String name;
    private String name_CN;
    /**
     * Public code that getName matches against; it runs from 0 to 5 in declaration order.
     */
    public int value = -1;

    FaceExpressionType(String name, String name_CN, int value) {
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
        for (FaceExpressionType type : values()) {
            if (type.value == value) return type.getNameStr();
        }
        // An unmatched code, e.g. 9, returns the English "Unknown" whatever the locale, while
        // getName(0) returns the localized label.
        return FACE_EXPRESSION_NONE.name;
    }
}
