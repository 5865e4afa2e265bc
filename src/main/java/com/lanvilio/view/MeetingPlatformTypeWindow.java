/*
 * Popup menu offering two meeting platform types plus a cancel entry. The constructor flag only
 * changes the label of the second item, while both variants use TYPE_UME and TYPE_THIRD as item
 * codes.
 */
package com.lanvilio.view;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.yltalk.R;

public class MeetingPlatformTypeWindow extends PopWindow {

    public MeetingPlatformTypeWindow(boolean isUme) {
        if (isUme){
            addItem();
        }else {
            addTeamsItem();
        }
    }

    public MeetingPlatformTypeWindow() {
        addItem();
    }
    /**
     * Clears mData first, so calling this again replaces the menu instead of appending to it.
     */
    public void addItem() {
        mData.clear();
        addMenu(new Item(AppWrapper.getString(R.string.tk_meeting_platform_ume_type), TYPE_UME));
        addMenu(new Item(AppWrapper.getString(R.string.tk_meeting_platform_third_type), TYPE_THIRD));
        addCancelMenu();
    }
    public void addTeamsItem() {
        mData.clear();
        addMenu(new Item(AppWrapper.getString(R.string.tk_meeting_platform_ume_type), TYPE_UME));
        addMenu(new Item(AppWrapper.getString(R.string.tk_meeting_platform_third_tm_type), TYPE_THIRD));
        addCancelMenu();
    }
    /**
     * Codes attached to the items that identify which platform was picked.
     */
    public static final int TYPE_THIRD = 402;
    public static final int TYPE_UME = 401;

}
