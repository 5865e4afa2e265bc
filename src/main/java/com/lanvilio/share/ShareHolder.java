/*
 * Binds a ShareBean to the item_share row. The icon goes above the label as a top compound
 * drawable, and the label text comes from the bean's string resource.
 */
package com.lanvilio.share;

import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanvilio.base.adapter.YLBaseViewHolder;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.common.extend.R;

public class ShareHolder extends YLBaseViewHolder<ShareBean> {

    private static final String TAG = "ShareHolder";

    public ShareHolder(ViewGroup parent) {
        super(parent, R.layout.item_share);
    }

    @Override
    public void onBindView(ShareBean item, int position) {
        // A null item is only logged, and the recycled row keeps whatever it showed before.
        if (null == item) {
            YLog.i(TAG, "updateView: shareBean=" + item+" position="+position);
            return;
        }
        AppCompatTextView view = (AppCompatTextView) getView(R.id.tv_share);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(0, item.getImageRes(), 0, 0);
        setText(R.id.tv_share, item.getTextRes());
    }
}
