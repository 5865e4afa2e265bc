package com.lanvilio.call.bar.vc.meeting.menus.bottom;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLUtils;
import com.lanvilio.call.bar.vc.meeting.menus.bottom.impl.MeetingBottomMenuImpl;
import com.lanvilio.call.chat.MeetingChatMainEntrance;
import com.lanvilio.call.chat.activity.ChatActivity;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltalk.R;

/**
 * 聊天: the bottom-bar twin of MoreChatMenu; opens the legacy chat or the newer IM entrance.
 */
public class ChatMenu extends MeetingBottomMenuImpl {
    private static final String TAG = "ChatMenu";

    @Override
    public int getId() {
        return R.id.rl_chat;
    }

    @Override
    public int getDefaultDrawable() {
        return com.lanvilio.basic.resource.R.drawable.cloud_tk_icon_chat_gray;
    }

    @Override
    public int getDefaultText() {
        return R.string.tk_chat_all_chat;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        if (YLUtils.isInvalidClick()) {
            YLog.i(TAG, "isInvalidClick");
            return;
        }
        if (!MeetingConfig.isEnableNewIm()) {
            ChatActivity.startToChatter(activity, 0, 206);
        } else {
            MeetingChatMainEntrance.Companion.start(activity, 0, 206);
        }
    }
}
