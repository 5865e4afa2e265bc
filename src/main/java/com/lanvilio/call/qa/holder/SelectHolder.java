/*
 * Binds one row of a single-choice list, showing the option name and a pick mark when the bean is
 * checked.
 */
package com.lanvilio.call.qa.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.adapter.BaseViewHolder;
import com.lanvilio.call.qa.bean.SelectBean;
import com.lanvilio.yltalk.R;

public class SelectHolder extends BaseViewHolder<SelectBean> {

    /**
     * Log tag used when updateView receives a null bean.
     */
    private static final String TAG = "SharePermissionHolder";

    private TextView mTvPermissionName;
    private ImageView mIvPick;

    public SelectHolder(ViewGroup parent) {
        super(parent, R.layout.item_select);
    }

    @Override
    protected void initView(View itemView) {
        super.initView(itemView);
        mTvPermissionName = itemView.findViewById(R.id.tv_permission_name);
        mIvPick = itemView.findViewById(R.id.iv_pick);
    }

    @Override
    public void updateView(SelectBean selectBean, int position) {
        super.updateView(selectBean, position);
        // A null bean is logged and skipped, leaving the row's previous text and mark in place.
        if (selectBean == null) {
            YLog.e(TAG, "updateView: sharePermissionBean is null");
            return;
        }

        mTvPermissionName.setText(selectBean.getSelectName());
        // The pick mark is GONE when unchecked, so the name keeps the full row width.
        mIvPick.setVisibility(selectBean.isChecked() ? View.VISIBLE : View.GONE);
    }
}
