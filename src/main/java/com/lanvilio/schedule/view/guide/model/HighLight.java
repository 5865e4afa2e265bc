/*
 * Describes one area to highlight: its shape, a radius and a round value, its bounds computed
 * against a parent view, and the options for that highlight.
 */
package com.lanvilio.schedule.view.guide.model;

import android.graphics.RectF;
import android.view.View;

public interface HighLight {

    /**
     * 获得高亮形状
     *
     * @return
     */
    Shape getShape();

    float getRadius();

    int getRound();

    /**
     * 获得高亮区域，View的坐标
     *
     * @param parent
     * @return
     */
    RectF getRectF(View parent);

    /**
     * 获取高亮模式下的高亮参数
     *
     * @return
     */
    HighlightOptions getOptions();

    /**
     * 高亮的形状
     */
    enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }
}
