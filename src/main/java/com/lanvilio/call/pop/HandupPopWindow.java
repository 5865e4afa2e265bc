/*
 * Builds a per-member allow or refuse menu plus cancel, and keeps the bound member model so the
 * handler can read it back with getMemberModel.
 */
package com.lanvilio.call.pop;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.yltalk.R;

/**
 * Function: 申请发言弹窗。
 */

public class HandupPopWindow extends PopWindow {

    public static final int TAG_ALLOW = 100;
    public static final int TAG_REFUSE = 101;

    private ItemMemberModel mItemMemberModel;

    /**
     * The menu is rebuilt on every call after clearing mData, so binding again replaces the items
     * instead of duplicating them. Only the latest model is kept.
     */
    public void bindMmeberMode(ItemMemberModel itemMemberModel) {
        mItemMemberModel = itemMemberModel;
        mData.clear();
        Item item;
        item = new Item(AppWrapper.getString(R.string.tk_member_mic_allow), TAG_ALLOW);
        addMenu(item);
        item = new Item(AppWrapper.getString(R.string.tk_member_mic_refuse), TAG_REFUSE);
        item.color_7 = com.lanvilio.basic.resource.R.color.cloud_tk_member_mic_red;
        addMenu(item);
        addCancelMenu();
    }

    public ItemMemberModel getMemberModel() {
        return mItemMemberModel;
    }
}
