/*
 * Pops up a menu that lets the user choose whom attendees may chat with, and sends that choice to
 * the meeting. The constructor replaces any preset entries with four options tagged 1 to 4 plus a
 * cancel entry, and registers the window as its own click listener. A click maps the tag to a chat
 * permission, passes it to a MeetingAction and closes the window; the action is released when the
 * view is destroyed.
 */
package com.lanvilio.call.chat.dialog;

import android.view.View;
import android.widget.BaseAdapter;

import androidx.fragment.app.FragmentManager;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.dialog.menu.InnerListView;
import com.lanvilio.base.dialog.menu.PopWindow;
import com.lanvilio.call.base.action.action.MeetingAction;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingChatPermission;
import com.lanvilio.yltalk.R;

public class ChatPermissionWindow extends PopWindow implements InnerListView.OnItemClickListener {
    private MeetingAction mMeetingAction;

    public ChatPermissionWindow() {
        super();
        mMeetingAction = new MeetingAction();
        // Clears any entries held by the base window, so the menu holds only the four options
        // whose tags onMenuClick switches on, followed by cancel.
        mData.clear();
        Item item = new Item(AppWrapper.getString(R.string.chat_allow_group_and_private), 1, 0, 19);
        item.leftPadding = AppWrapper.getDimensionPixelOffset(R.dimen.com_item_horizontal_margin);
        addMenu(item);
        Item item1 = new Item(AppWrapper.getString(R.string.chat_allow_only_group), 2, 0, 19);
        item1.leftPadding = AppWrapper.getDimensionPixelOffset(R.dimen.com_item_horizontal_margin);
        addMenu(item1);
        Item item2 = new Item(AppWrapper.getString(R.string.chat_allow_only_with_presenter), 3, 0, 19);
        item2.leftPadding = AppWrapper.getDimensionPixelOffset(R.dimen.com_item_horizontal_margin);
        addMenu(item2);
        Item item3 = new Item(AppWrapper.getString(R.string.chat_all_forbid), 4, 0, 19);
        item3.leftPadding = AppWrapper.getDimensionPixelOffset(R.dimen.com_item_horizontal_margin);
        addMenu(item3);
        addCancelMenu();
        setMenuListner(this);
    }

    @Override
    public void show(FragmentManager fragmentManager) {
        notifyMenuChange();
        super.show(fragmentManager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The MeetingAction is created once per window instance in the constructor and is released
        // here together with the view.
        mMeetingAction.release();
    }

    @Override
    public void onMenuClick(BaseAdapter adapter, View view, int position, long id) {
        final Item item = (Item) adapter.getItem(position);
        if (item == null) {
            return;
        }

        // HOST is the default, so any tag outside 1 to 4 falls through the switch and keeps it.
        // For example, tag 2 ("only group") maps to PUBLIC and tag 4 maps to DISABLED.
        MeetingChatPermission chatPermission = MeetingChatPermission.HOST;
        switch (item.tag) {
            case 1:
                chatPermission = MeetingChatPermission.ALL;
                break;
            case 2:
                chatPermission = MeetingChatPermission.PUBLIC;
                break;
            case 3:
                chatPermission = MeetingChatPermission.HOST;
                break;
            case 4:
                chatPermission = MeetingChatPermission.DISABLED;
                break;
            default:
                break;
        }
        mMeetingAction.setAttendeeChatPermission(chatPermission);

        dismiss();
    }
}
