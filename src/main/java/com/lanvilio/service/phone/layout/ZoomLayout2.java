/*
 * FrameLayout with the same query methods but no zooming: isInSide and isSingleFinger always
 * return true, and forceResetScale does nothing.
 */
package com.lanvilio.service.phone.layout;

import android.content.Context;
import android.widget.FrameLayout;

public class ZoomLayout2 extends FrameLayout
{

    public ZoomLayout2(Context context) {
        super(context);
    }

    public boolean isInSide()
    {
        return true;
    }

    public boolean isSingleFinger()
    {
        return true;
    }

    public void forceResetScale() {

    }

}
