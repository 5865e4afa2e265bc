/*
 * Source-retained IntDef of eighteen cursor codes numbered 0 to 17 without gaps, the kind of value
 * AnnotationObserver.onCursorTypeChanged reports. That hook's parameter is a plain int without
 * this annotation, so nothing checks the received value, and a listener that maps codes to cursors
 * needs its own branch for values outside 0 to 17.
 */
package com.lanvilio.aqua.annotation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// @intdefine
@Retention(RetentionPolicy.SOURCE)
@IntDef({
    CursorType.Pointer, CursorType.Hidden, CursorType.Pen, CursorType.FeltPen,
    CursorType.MarkPen, CursorType.Laser, CursorType.Eraser, CursorType.Move,
    CursorType.Drag, CursorType.Finger, CursorType.Rotate, CursorType.SpannerHorizontal,
    CursorType.SpannerVertical, CursorType.SpannerLt2Rb, CursorType.SpannerRt2Lb, CursorType.Text,
    CursorType.Cursor, CursorType.Select,
})
public @interface CursorType {
    // 默认鼠标
    int Pointer = 0;
    // 隐藏鼠标/笔迹
    int Hidden = 1;
    // 钢笔
    int Pen = 2;
    // 彩笔
    int FeltPen = 3;
    // 荧光笔
    int MarkPen = 4;
    // 激光笔
    int Laser = 5;
    // 橡皮擦
    int Eraser = 6;
    // 移动视角
    int Move = 7;
    // 可拖动手型
    int Drag = 8;
    // 无法拖动手型
    int Finger = 9;
    // 旋转
    int Rotate = 10;
    // 水平拖拽图标，比如表格，用来拖拽表格的行宽度
    int SpannerHorizontal = 11;
    // 竖直拖拽图标，比如表格，用来拖拽表格的列宽度
    int SpannerVertical = 12;
    // 比例保持拖拽，比如view缩放^
    int SpannerLt2Rb = 13;
    // 比例保持拖拽，比如view缩放＞
    int SpannerRt2Lb = 14;
    // I字形 文本编辑
    int Text = 15;
    // 自定义光标
    int Cursor = 16;
    // 选择
    int Select = 17;

    @SuppressWarnings("WeakerAccess")
    final class Data {
        final int mData;
        public Data(@CursorType int data) {
            mData = data;
        }

        public int getData() {
            return mData;
        }
    }
}
