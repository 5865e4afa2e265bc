/*
 * Builds a menu with a single red refuse-all entry plus cancel, identified by TAG_REFUSE_ALL.
 */
package com.lanvilio.call.pop;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.yltalk.R;

/**
 * Function:请求发言状态更多，只有一个全部拒绝。
 */

public class HandupMorePopWindow extends PopWindow {

    /**
     * Uses the same value, 201, as HallMorePopWindow's refuse-all tag.
     */
    public static final int TAG_REFUSE_ALL = 201;

    public HandupMorePopWindow() {
        super();
        mData.clear();
        Item item = new Item(AppWrapper.getString(R.string.tk_member_refuse_all), TAG_REFUSE_ALL);
        item.color_7 = com.lanvilio.basic.resource.R.color.cloud_tk_member_mic_red;
        addMenu(item);
        addCancelMenu();
    }
}
