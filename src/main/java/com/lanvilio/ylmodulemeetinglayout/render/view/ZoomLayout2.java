/*
 * A FrameLayout that answers the zoom queries with fixed values: always single-finger, always
 * inside, and a reset that does nothing.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ZoomLayout2 extends FrameLayout {
    public ZoomLayout2(Context context) {
        super(context);
    }

    public boolean isSingleFinger() {
        return true;
    }

    public void forceResetScale() {

    }

    public boolean isInSide() {
        return true;
    }
}
