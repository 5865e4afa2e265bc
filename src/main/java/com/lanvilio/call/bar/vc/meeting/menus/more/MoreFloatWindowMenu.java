/*
 * A more-menu entry with a fixed icon and label whose click passes control to the shared meeting
 * UI controller singleton instead of opening a screen.
 */
package com.lanvilio.call.bar.vc.meeting.menus.more;

import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;
import com.lanvilio.service.meeting.step.MeetingUiController;
import com.lanvilio.yltalk.R;

/**
 * Fixed tag 20; the click minimizes the meeting to the float window.
 */
public class MoreFloatWindowMenu extends MeetingMoreMenuImpl {
    @Override
    public int getTag() {
        return 20;
    }

    @Override
    public int getImage() {
        return R.drawable.tk_icon_fold;
    }

    @Override
    public int getText() {
        return R.string.tk_submenu_minimize;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        // The base click handling runs first, then the controller singleton is asked to minimize
        // with the flag set to true.
        MeetingUiController.getInstance().minimize(true);
    }
}
