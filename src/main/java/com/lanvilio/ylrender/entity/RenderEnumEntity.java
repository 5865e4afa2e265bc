/*
 * Groups int constant sets for rendering options inside annotation types with SOURCE retention.
 * The compiler drops these annotations, so they only mark int parameters in source, as
 * StreamInfoEntity does with StreamType, and nothing checks the values at run time. The class ends
 * with string constants naming motion types and touch actions.
 */
package com.lanvilio.ylrender.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The values are codes, not measures: ROTATION_DEGREE_90 is 1, not 90. INVERT_BOTH is -1 rather
 * than the next number, 3, and QUALITY_DOCUMENTS is 1000. Crop Default is 0 and means the state is
 * not changed, so NO_CROP is 1, not 0.
 */
public class RenderEnumEntity {
    /**
     * 策略调整
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScalePolicy {
        /**
         * 适应
         */
        int POLICY_FIT = 0;

        /**
         * 铺满
         */
        int POLICY_FULL = 1;

        /**
         * 拉伸
         */
        int POLICY_MATCH = 2;
    }

    /**
     * 角度调整
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Rotation {
        /**
         * 0 度
         */
        int ROTATION_DEGREE_0 = 0;

        /**
         * 90 度
         */
        int ROTATION_DEGREE_90 = 1;

        /**
         * 180 度
         */
        int ROTATION_DEGREE_180 = 2;

        /**
         * 270 度
         */
        int ROTATION_DEGREE_270 = 3;
    }

    /**
     * 反转操作
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Invert {
        /**
         * 不反转
         */
        int INVERT_NO_INVERT = 0;

        /**
         * 左右反转
         */
        int INVERT_AXIS_X = 1;

        /**
         * 上下反转
         */
        int INVERT_AXIS_Y = 2;

        /**
         * 上下 + 左右
         */
        int INVERT_BOTH = -1;
    }

    /**
     * 质量衡量标准， 清晰度
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Quality {
        /**
         * 最佳
         */
        int QUALITY_BEST = 0;

        /**
         * 平衡
         */
        int QUALITY_BALANCE = 1;

        /**
         * 流畅
         */
        int QUALITY_PERFORMANCE = 2;

        /**
         * 文档
         */
        int QUALITY_DOCUMENTS = 1000;
    }

    /**
     * 马赛克打码
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MaskPolicy {
        /**
         * 不打码
         */
        int NO_MASK = 0;

        /**
         * 打码
         */
        int MASK = 1;
    }

    /**
     * 主要是视频和共享
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamType {
        /**
         * 无效类型
         */
        int TYPE_INVALID = -1;

        /**
         * 视频
         */
        int TYPE_REMOTE = 0;

        /**
         * 共享
         */
        int TYPE_SHARE = 1;

    }

    /**
     * 流的状态，与 naface 保持一致
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StreamStatus {
        /**
         * 无效
         */
        int STREAM_STATUS_UNKNOWN = 0;

        /**
         * 清除视频显示
         */
        int STREAM_STATUS_CLEAR = 1;


        /**
         * 流就绪，可以渲染了
         */
        int STREAM_STATUS_READY = 2;

    }


    /**
     * 图片裁剪模式（缩放模式后执行）
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Crop {
        /**
         * 不改变状态
         */
        int Default = 0;

        /**
         * 不裁剪
         */
        int NO_CROP = 1;
        /**
         * 裁剪
         */
        int CROP = 2;
    }

    /**
     * MOTION_TYPE_INVALID and MOTION_ACTION_INVALID share the same string, so a raw "invalid"
     * value does not show which of the two sets it came from.
     */
    public static final String MOTION_TYPE_INVALID = "invalid";
    public static final String MOTION_TYPE_ERASER = "eraser";                        //橡皮/擦除
    public static final String MOTION_TYPE_ANTLINE = "antline";                      //蚂蚁线
    public static final String MOTION_ACTION_INVALID = "invalid";
    /**
     * The action strings down, move and up are lowercase literals, so comparisons against them are
     * case-sensitive.
     */
    public static final String MOTION_ACTION_DOWN = "down";
    public static final String MOTION_ACTION_MOVE = "move";
    public static final String MOTION_ACTION_UP = "up";

}
