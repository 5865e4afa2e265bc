/*
 * A more-menu entry with fixed tag 5 whose click opens the meeting settings activity.
 */
package com.lanvilio.call.bar.vc.meeting.menus.more;

import com.lanvilio.basic.resource.R;
import com.lanvilio.call.MeetingSettingActivity;
import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;
import com.lanvilio.upload.analytic.AnalyticsManager;

public class MoreSettingMenu extends MeetingMoreMenuImpl {

    @Override
    public int getTag() {
        return 5;
    }

    @Override
    public int getImage() {
        return R.drawable.cloud_ic_more_setting;
    }

    @Override
    public int getText() {
        return com.lanvilio.yltalk.R.string.tk_submenu_settings;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        // The analytics event is recorded first and the settings screen starts after it, both from
        // the hosting activity.
        AnalyticsManager.onEvent(mUIProvider.getActivity(), "Meeting_More_CallSettings");
        MeetingSettingActivity.start(mUIProvider.getActivity());
    }

}
