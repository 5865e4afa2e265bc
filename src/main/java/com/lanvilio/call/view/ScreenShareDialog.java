package com.lanvilio.call.view;

import android.app.Activity;

import com.lanvilio.call.meetingcontrol.render.ItemMemberModel;
import com.lanvilio.view.ConfirmDialog;
import com.lanvilio.yltalk.R;

/**
 * Asks before a screen share takes over the share or whiteboard now shown in the meeting.
 */
public class ScreenShareDialog extends ConfirmDialog<ItemMemberModel> {

    public ScreenShareDialog(Activity activity) {
        super(activity);
        setTitle(R.string.tk_share_screen);
        setSubTitle(R.string.tk_meeting_share_interrupt_title);
        setTvRight(R.string.tk_meeting_time_ok);
    }
}
