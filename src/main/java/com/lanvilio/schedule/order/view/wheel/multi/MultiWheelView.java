/*
 * Abstract base that joins the scrolling WheelView with the IWheelView contract; the dialog casts
 * each wheel to this type so it can add the wheel as a view.
 */
package com.lanvilio.schedule.order.view.wheel.multi;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvilio.schedule.order.view.wheel.base.WheelView;

public abstract class MultiWheelView extends WheelView implements IWheelView{
    public MultiWheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MultiWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultiWheelView(Context context) {
        super(context);
    }
}
