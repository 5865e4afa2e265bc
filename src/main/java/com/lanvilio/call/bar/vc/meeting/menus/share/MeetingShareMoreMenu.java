/*
 * Share option that passes the invite text to the generic "more" share in ShareUtils. It then
 * uploads the same MeetingInvite event as the copy, SMS and WeChat options, differing only in the
 * invite_method label.
 */
package com.lanvilio.call.bar.vc.meeting.menus.share;

import com.lanvilio.call.bar.vc.meeting.menus.share.impl.MeetingShareMenuImpl;
import com.lanvilio.im.core.R;
import com.lanvilio.share.ShareUtils;
import com.lanvilio.upload.analytic.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

public class MeetingShareMoreMenu extends MeetingShareMenuImpl {
    @Override
    public int getTag() {
        return 6;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        ShareUtils.shareToMore(activity, content);

        // The event is sent on every click that gets past shareToMore, with no check of whether
        // the user finished sharing.
        Map<String, String> maps = new HashMap<>();
        maps.put("service_type", "顶部操作栏-会议号");
        maps.put("invite_method", "更多");
        AnalyticsManager.uploadBuriedPointEvent("MeetingInvite", "meetinginvite", maps);
    }

    @Override
    public int getImage() {
        return R.drawable.share_more;
    }

    @Override
    public int getText() {
        return R.string.tk_share_more;
    }
}
