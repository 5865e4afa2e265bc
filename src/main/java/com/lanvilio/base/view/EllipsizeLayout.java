/*
 * A horizontal layout that, at an exact width, narrows one ellipsizing TextView by however much
 * the visible children overflow. It falls back to plain LinearLayout measuring when there are two
 * such TextViews, any weighted child, none at all, or a total width of 0.
 */
package com.lanvilio.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EllipsizeLayout extends LinearLayout {

    public EllipsizeLayout(Context context){
        this(context,null);
    }

    public EllipsizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getOrientation()==HORIZONTAL && MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY){
            final int count = getChildCount();
            TextView ellipsizeTextView = null;
            boolean exactlyOneCompressible = false;
            int totalLength = 0;

            // A first pass measures each visible child at its natural width; the loop stops early
            // once narrowing is ruled out.
            for (int i = 0; i < count && !exactlyOneCompressible; i++) {
                final View child = getChildAt(i);
                if (child == null || child.getVisibility() == View.GONE) continue;

                if (child instanceof TextView) {
                    TextView textView = (TextView) child;
                    if (textView.getEllipsize() != null) {
                        if (ellipsizeTextView == null) {
                            // The cap is reset so a limit from an earlier pass does not shrink
                            // this measurement.
                            textView.setMaxWidth(Integer.MAX_VALUE);
                            ellipsizeTextView = textView;
                        } else {
                            exactlyOneCompressible = true;
                        }
                    }
                }

                LinearLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
                exactlyOneCompressible |= lp.weight > 0;
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                totalLength += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            exactlyOneCompressible |= ellipsizeTextView == null || 0 == totalLength;

            final int width = MeasureSpec.getSize(widthMeasureSpec);
            if (!exactlyOneCompressible && totalLength > width){
                // With a width of 300, a total of 360 and text 200 wide, the cap becomes 200-60 =
                // 140. An overflow larger than the text clamps it to 0, and super.onMeasure then
                // measures again with the cap.
                int maxTextWidth = ellipsizeTextView.getMeasuredWidth()-(totalLength - width);
                ellipsizeTextView.setMaxWidth(maxTextWidth >= 0 ? maxTextWidth : 0);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
