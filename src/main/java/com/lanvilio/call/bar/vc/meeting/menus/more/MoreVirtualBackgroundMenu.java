/*
 * A more-menu entry with fixed tag 19 whose click opens the virtual background screen.
 */
package com.lanvilio.call.bar.vc.meeting.menus.more;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.call.VirtualBackgroundActivity;
import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;
import com.lanvilio.yltalk.R;

public class MoreVirtualBackgroundMenu extends MeetingMoreMenuImpl {
    @Override
    public int getTag() {
        return 19;
    }

    @Override
    public int getImage() {
        return R.drawable.ic_fill_special_effects;
    }

    @Override
    public int getText() {
        return R.string.tk_meeting_virtual_background;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        // The screen is started from the application object obtained through AppWrapper, not from
        // the hosting activity that the other entries use.
        VirtualBackgroundActivity.start(AppWrapper.getApp());
    }
}
