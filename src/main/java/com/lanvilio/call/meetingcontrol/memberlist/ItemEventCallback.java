package com.lanvilio.call.meetingcontrol.memberlist;

import android.view.View;

import com.lanvilio.call.meetingcontrol.render.IItemModel;

/**
 * Click on a member-list row or one of its buttons, with the model the row shows.
 */
public interface ItemEventCallback {
    void onItemClick(IItemModel model, View view);
}
