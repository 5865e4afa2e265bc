/*
 * Share option that sends a meeting card to an IM conversation. It reads the number, title,
 * password and organizer from the active call's meeting info, packs them into a MeetingShareInfo
 * and hands that to the IM UI router together with the host activity.
 */
package com.lanvilio.call.bar.vc.meeting.menus.share;

import com.lanvilio.call.bar.vc.meeting.menus.share.impl.MeetingShareMenuImpl;
import com.lanvilio.im.core.R;
import com.lanvilio.router.IIMUIARouter;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.ylservice.chat.bean.MeetingShareInfo;

public class MeetingShareSessionMenu extends MeetingShareMenuImpl {
    @Override
    public int getTag() {
        return 7;
    }

    @Override
    public void onMenuClick() {

        IIMUIARouter imService = (IIMUIARouter) ModuleManager.getService("/ylim/ui");
        // Without the IM router service nothing is read or shared; this menu ignores the inherited
        // content text.
        if (imService != null) {
            // Read at click time, so the card reflects the meeting active at that moment.
            MeetingInfoDatum meetingInfoDatum = ServiceManager.getActiveCall().getMeeting().getMeetingInfoDatum();
            MeetingShareInfo shareInfo = new MeetingShareInfo();
            shareInfo.setNumber(meetingInfoDatum.getMeetingNumber());
            shareInfo.setTitle(meetingInfoDatum.getTitle());
            shareInfo.setPassword(meetingInfoDatum.getPassword());
            shareInfo.setOrganizerId(meetingInfoDatum.getOrganizer().getSubjectId());
            shareInfo.setOrganizerName(meetingInfoDatum.getOrganizer().getDisplayName());
            imService.shareMeetingCardToSession(activity, shareInfo);
        }
    }

    @Override
    public int getImage() {
        return R.drawable.share_im;
    }

    @Override
    public int getText() {
        return R.string.tk_share_to_session;
    }
}
