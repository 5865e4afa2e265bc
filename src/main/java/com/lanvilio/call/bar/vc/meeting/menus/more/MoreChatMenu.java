/*
 * A more-menu entry with fixed tag 12 that opens meeting chat; the click chooses between the older
 * chat activity and the new IM entrance, based on the meeting configuration flag.
 */
package com.lanvilio.call.bar.vc.meeting.menus.more;

import com.lanvilio.basic.resource.R;
import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;
import com.lanvilio.call.chat.MeetingChatMainEntrance;
import com.lanvilio.call.chat.activity.ChatActivity;
import com.lanvilio.ylservice.config.MeetingConfig;

public class MoreChatMenu extends MeetingMoreMenuImpl {

    @Override
    public int getTag() {
        return 12;
    }

    @Override
    public int getImage() {
        return R.drawable.cloud_tk_icon_chat_gray;
    }

    @Override
    public int getText() {
        return com.lanvilio.yltalk.R.string.tk_chat_all_chat;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        // Both branches pass the same arguments, 0 and 206, so only the entrance class differs
        // between the old and new IM paths.
        if (!MeetingConfig.isEnableNewIm()) {
            ChatActivity.startToChatter(mUIProvider.getActivity(), 0, 206);
        } else {
            MeetingChatMainEntrance.Companion.start(mUIProvider.getActivity(), 0, 206);
        }
    }

}
