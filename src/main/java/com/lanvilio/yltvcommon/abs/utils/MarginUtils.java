/*
 * Reads and partly updates a View's margins, and only acts when its layout params are
 * MarginLayoutParams.
 */
package com.lanvilio.yltvcommon.abs.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class MarginUtils {

    /**
     * The argument order is left, top, bottom, right, unlike Rect's left, top, right, bottom. A
     * value of -1 or less leaves that side unchanged, so pass 0 to clear a side. Views without
     * margin params are left untouched and are not re-laid out.
     */
    public static void setMargin(View view, int left, int top, int bottom, int right) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            if (left > -1) {
                ((ViewGroup.MarginLayoutParams) params).leftMargin = left;
            }
            if (top > -1) {
                ((ViewGroup.MarginLayoutParams) params).topMargin = top;
            }
            if (right > -1) {
                ((ViewGroup.MarginLayoutParams) params).rightMargin = right;
            }
            if (bottom > -1) {
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottom;
            }
            view.setLayoutParams(params);
        }
    }

    /**
     * Returns an all-zero Rect when the params carry no margins, which looks the same as real zero
     * margins.
     */
    public static Rect getMargin(View view) {
        Rect rect = new Rect();
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            rect.left = ((ViewGroup.MarginLayoutParams) params).leftMargin;
            rect.top = ((ViewGroup.MarginLayoutParams) params).topMargin;
            rect.right = ((ViewGroup.MarginLayoutParams) params).rightMargin;
            rect.bottom = ((ViewGroup.MarginLayoutParams) params).bottomMargin;
        }
        return rect;
    }

}
