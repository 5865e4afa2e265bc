package com.lanvilio.base.view.textview;

import android.view.View;

/**
 * A span that YLLinkMovementMethod finds under a touch and clicks.
 */
public interface YLClickableSpanInterface {

    void onClick(View widget);
}
