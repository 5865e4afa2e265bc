package com.lanvilio.base.dialog;

import android.view.View;

/**
 * One button of a {@link YlDrawerDialog}, which also handles its click. A value of 0 (or empty
 * text) keeps what bs_drawer_item gives.
 */
public interface DialogItem extends View.OnClickListener {

    CharSequence getText();

    int getTextColorRes();

    int getBackgroundRes();

    int getViewId();

    /**
     * A dimension resource id.
     */
    int getTextSize();
}
