/*
 * Default pull-down header: supplies the header layout and leaves every state hook empty, so only
 * its height and top margin change with the drag.
 */
package com.lanvilio.base.view.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import com.lanvilio.base.R;

public class DefaultHeaderView extends BaseHeaderView {

    public DefaultHeaderView(Context context) {
        super(context);
    }

    public DefaultHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getRefreshView() {
        return R.layout.bs_vw_header;
    }

    @Override
    public void onNormalState() {

    }

    @Override
    public void onReadyState() {

    }

    @Override
    public void onLoadingState() {

    }
}
