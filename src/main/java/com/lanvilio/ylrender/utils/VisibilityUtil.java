/*
 * Reports whether any part of a View is visible, by asking it for its local visible rectangle and
 * then discarding the rectangle.
 */
package com.lanvilio.ylrender.utils;

import android.graphics.Rect;
import android.view.View;

public class VisibilityUtil {

    private VisibilityUtil() {
    }

    public static boolean isVisible(View view) {
        // 获取控件在窗口上可见的区域上下左右坐标
        // 只要view有部分可见，getLocalVisibleRect就返回true，否则返回false
        Rect rect = new Rect();
        boolean isVisible = view.getLocalVisibleRect(rect);
        return isVisible;
    }

}
