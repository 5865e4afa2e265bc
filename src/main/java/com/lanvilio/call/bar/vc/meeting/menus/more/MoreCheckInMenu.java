/*
 * A more-menu entry with fixed tag 21 that opens the check-in activity from the hosting activity.
 */
package com.lanvilio.call.bar.vc.meeting.menus.more;

import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;
import com.lanvilio.call.checkin.CheckInActivity;
import com.lanvilio.yltalk.R;

public class MoreCheckInMenu extends MeetingMoreMenuImpl {
    @Override
    public int getTag() {
        return 21;
    }

    @Override
    public int getImage() {
        return R.drawable.ic_schedule_select_fill_gray_10;
    }

    @Override
    public int getText() {
        return R.string.tk_check_in_menu_text;
    }

    @Override
    public void onMenuClick() {
        // This click does not run the base click handling first; it only starts the activity.
        CheckInActivity.Companion.startAc(mUIProvider.getActivity());
    }
}
