/*
 * Share option that copies the invite text through ShareUtils, using the activity and content set
 * on the base class, and then uploads a MeetingInvite analytics event.
 */
package com.lanvilio.call.bar.vc.meeting.menus.share;

import com.lanvilio.call.bar.vc.meeting.menus.share.impl.MeetingShareMenuImpl;
import com.lanvilio.im.core.R;
import com.lanvilio.share.ShareUtils;
import com.lanvilio.upload.analytic.AnalyticsManager;

import java.util.HashMap;
import java.util.Map;

public class MeetingShareCopy extends MeetingShareMenuImpl {
    @Override
    public int getTag() {
        // Tag 5; each share menu returns its own constant from 1 to 7.
        return 5;
    }

    @Override
    public void onMenuClick() {
        // The base click in MeetingShareMenuImpl is empty, so this call adds no behaviour.
        super.onMenuClick();
        ShareUtils.shareToCopy(activity, content);

        Map<String, String> maps = new HashMap<>();
        maps.put("service_type", "顶部操作栏-会议号");
        maps.put("invite_method", "拷贝");
        AnalyticsManager.uploadBuriedPointEvent("MeetingInvite", "meetinginvite", maps);
    }

    @Override
    public int getImage() {
        return R.drawable.share_copy;
    }

    @Override
    public int getText() {
        return R.string.tk_share_copy;
    }
}
