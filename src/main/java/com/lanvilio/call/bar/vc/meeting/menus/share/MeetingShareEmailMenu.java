/*
 * Share option that hands the invite text to ShareUtils for email, taking the subject from the
 * meeting title that the UI router reports.
 */
package com.lanvilio.call.bar.vc.meeting.menus.share;

import com.lanvilio.call.bar.vc.meeting.menus.share.impl.MeetingShareMenuImpl;
import com.lanvilio.im.core.R;
import com.lanvilio.router.IMeetingUIRouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.share.ShareUtils;

public class MeetingShareEmailMenu extends MeetingShareMenuImpl {
    @Override
    public int getTag() {
        return 3;
    }

    @Override
    public void onMenuClick() {
        super.onMenuClick();
        IMeetingUIRouter meetingUIRouter = (IMeetingUIRouter) ModuleManager.getService("/yltalk/router");
        // If no router service is registered at that path, the click does nothing: no email is
        // started and no analytics event is sent.
        if (meetingUIRouter != null) {
            ShareUtils.shareToEmail(activity, content, meetingUIRouter.getMeetingTitle());
        }
    }

    @Override
    public int getImage() {
        return R.drawable.share_mailbox;
    }

    @Override
    public int getText() {
        return R.string.tk_share_email;
    }
}
