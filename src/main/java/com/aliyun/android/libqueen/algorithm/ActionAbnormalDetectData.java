/*
 * Turns the integer-keyed score map inherited from ActionDetectData into typed ActionScore
 * entries, mapping each numeric key to the ActionType constant with the same id. The ids fall into
 * three ranges: scene states from 0, detected objects from 31 and body actions from 100.
 */
package com.aliyun.android.libqueen.algorithm;

import android.support.annotation.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 异常行为检测类
 */
@Keep
public class ActionAbnormalDetectData extends ActionDetectData {

    /**
     * Reused buffer: every getActionScores call clears and refills this same list, so a list
     * returned earlier changes on the next call.
     */
    private ArrayList<ActionScore> mActionsScores = new ArrayList<>(8);

    /**
     * 异常行为类型首选项参数定义
     */
    public enum ActionType {
        Scene_Video_Left(0),        // 小窗播放中
        Scene_Light_Dark_Out(1),    // 环境偏暗
        Scene_Light_Bright_Out(2),  // 环境偏亮
        Scene_Person_Enter(3),      // 检测到有人进入
        Scene_Person_Exit(4),       // 检测到有人离开
        Scene_Person_In_Rect_Ratio(5), // 人照重叠度差
        /* Object */
        ObjectDetect_Hat(31),         //帽子
        ObjectDetect_CellPhone(32),   //手机
        ObjectDetect_Watch(33),       //手表
        ObjectDetect_HeadPhone(34),   //头戴式耳机
        ObjectDetect_EarPhone(35),    //耳机
        ObjectDetect_Picture(36),     //相框
        ObjectDetect_Moniter(37),     //显示器
        ObjectDetect_Bracelet(38),    //手环
        ObjectDetect_Scarf(39),       //围巾
        /* Action */
        Action_Head_UpDown(100),     // 点头
        Action_Head_LeftRight(101),  // 摇头
        Action_Head_Shaking(102),    // 摇晃
        Action_Pose_Standup(103),    // 起立
        Action_Pose_Sitting(104),    // 坐下
        Action_Pose_Handup(105),     // 举手
        Action_Person_Speech(106);   // 发言

        public int id = 0;

        ActionType(int id) {
            this.id = id;
        }

    }

    /**
     * 行为Score信息
     */
    public static class ActionScore {

        public ActionType type;
        public float      score;

        /**
         * Linear search over the constants by id; an id with no match, such as 6, leaves type null
         * while the score is still kept.
         */
        ActionScore(int _id, float _score) {
            for (ActionType actionType : ActionType.values()) {
                if (actionType.id == _id) {
                    this.type = actionType;
                    break;
                }
            }
            this.score = _score;
        }
    }

    ActionAbnormalDetectData(float score) {
        super(score);
    }

    /**
     * Example: a map of {31=0.8, 100=0.5} yields two entries, ObjectDetect_Hat with 0.8 and
     * Action_Head_UpDown with 0.5. They come in the map's iteration order, which HashMap does not
     * fix.
     */
    public ArrayList<ActionScore> getActionScores() {
        mActionsScores.clear();
        HashMap<Integer, Float> actionScoreMap = getScoreMap();
        if (actionScoreMap == null || actionScoreMap.size() <= 0) {
            return mActionsScores;
        }
        for (Map.Entry<Integer, Float> entry : actionScoreMap.entrySet()) {
            int type = entry.getKey();
            float score = entry.getValue();
            mActionsScores.add(new ActionScore(type, score));
        }
        return mActionsScores;
    }
}
