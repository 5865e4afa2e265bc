/*
 * Builds a fixed menu of allow-all and refuse-all entries plus a cancel entry, with refuse-all
 * tinted red. The TAG constants identify which entry was chosen.
 */
package com.lanvilio.call.pop;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.yltalk.R;

/**
 * Function:大厅方式的更多操作。
 */

public class HallMorePopWindow extends PopWindow {

    public static final int TAG_ALLOW_ALL = 200;
    public static final int TAG_REFUSE_ALL = 201;

    public HallMorePopWindow() {
        super();
        // Clears any items the superclass set up, so only these entries appear.
        mData.clear();
        addMenu(new Item(AppWrapper.getString(R.string.tk_member_allow_all), TAG_ALLOW_ALL));
        // add refuse all
        Item item = new Item(AppWrapper.getString(R.string.tk_member_refuse_all), TAG_REFUSE_ALL);
        item.color_7 = com.lanvilio.basic.resource.R.color.cloud_tk_member_mic_red;
        addMenu(item);

        addCancelMenu();
    }
}
