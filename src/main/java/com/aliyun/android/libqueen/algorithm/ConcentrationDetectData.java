/*
 * Concentration result that reuses ActionDetectData's score, counts and score map unchanged.
 */
package com.aliyun.android.libqueen.algorithm;

import android.support.annotation.Keep;

@Keep
public class ConcentrationDetectData extends ActionDetectData {

    ConcentrationDetectData(float score) {
        super(score);
    }

}
