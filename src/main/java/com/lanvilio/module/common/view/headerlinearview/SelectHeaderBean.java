/*
 * Holds the SelectableModel shown by one header item; HeaderViewHolder reads it back through
 * getData when binding.
 */
package com.lanvilio.module.common.view.headerlinearview;

import com.lanvilio.base.model.SelectableModel;

public class SelectHeaderBean {
    private SelectableModel mData;

    public SelectHeaderBean(SelectableModel data) {
        mData = data;
    }

    public SelectableModel getData() {
        return mData;
    }

    public void setData(SelectableModel mData) {
        this.mData = mData;
    }
}
