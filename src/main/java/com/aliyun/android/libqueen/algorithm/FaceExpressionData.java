/*
 * Holds an array of expression codes; the setter stores the caller's array itself, so later
 * changes to that array show through.
 */
package com.aliyun.android.libqueen.algorithm;

import android.support.annotation.Keep;

@Keep
public class FaceExpressionData {

    private int[] mExpressions;

    public int[] getExpressions() {
        return mExpressions;
    }

    public void setExpressions(int[] expressions) {
        this.mExpressions = expressions;
    }

}
