package com.lanvilio.service.phone.layout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The call video pager: the base module's pager, which can be kept from scrolling.
 */
public class YLViewPager extends com.lanvilio.base.view.YLViewPager {

    public YLViewPager(Context context) {
        super(context);
    }

    public YLViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
