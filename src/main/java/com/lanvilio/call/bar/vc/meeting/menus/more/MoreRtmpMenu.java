/*
 * A more-menu entry for RTMP live streaming, shown to the host or a co-host and hidden when the
 * build config reports isUc. The icon and label follow the meeting's RTMP status on every read. A
 * click either starts a stream or opens the RTMP pop menu.
 */
package com.lanvilio.call.bar.vc.meeting.menus.more;

import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;
import com.lanvilio.call.base.action.action.RtmpAction;
import com.lanvilio.call.pop.RtmpPopMenu;
import com.lanvilio.process.data.BuildConfigInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRtmpStatus;
import com.lanvilio.yltalk.R;

public class MoreRtmpMenu extends MeetingMoreMenuImpl {

    @Override
    public int getTag() {
        // The build check runs before the role check, so in such a build even a host gets -1.
        if (BuildConfigInfo.getInstance().isUc()) {
            return -1;
        }
        MeetingMemberRole myRole = mCallApi.getMeeting().selfGetRole();
        if (MeetingMemberRole.HOST.equals(myRole) ||
                MeetingMemberRole.CO_HOST.equals(myRole)) {
            // Host or co-host gets tag 6; any other role gets -1.
            return 6;
        }
        return -1;
    }

    @Override
    public int getImage() {
        // getImage and getText check the role but not the build flag, and return -1 for any other
        // role.
        MeetingMemberRole myRole = mCallApi.getMeeting().selfGetRole();
        if (MeetingMemberRole.HOST.equals(myRole) ||
                MeetingMemberRole.CO_HOST.equals(myRole)) {
            switch (mCallApi.getMeeting().getRtmpStatus()) {
                // Unlike the record entry, STARTING has its own icon here.
                case STARTING:
                    return R.drawable.ic_colour_broadcast_starting;
                case START:
                    return R.drawable.ic_colour_broadcast;
                case PAUSE:
                    return R.drawable.ic_colour_broadcast_suspend;
                case INVALID:
                case STOP:
                default:
                    return R.drawable.ic_fill_broadcast;

            }
        }
        return -1;
    }

    @Override
    public int getText() {
        MeetingMemberRole myRole = mCallApi.getMeeting().selfGetRole();
        if (MeetingMemberRole.HOST.equals(myRole) ||
                MeetingMemberRole.CO_HOST.equals(myRole)) {
            switch (mCallApi.getMeeting().getRtmpStatus()) {
                case STARTING:
                    // The starting label uses the record-starting string.
                    return R.string.tk_record_start_ing;
                case START:
                    return R.string.tk_rtmp_ing;
                case PAUSE:
                    return R.string.tk_rtmp_pause;
                case INVALID:
                case STOP:
                default:
                    return R.string.tk_submenu_direct_broadcast;

            }
        }
        return -1;
    }

    /** A stopped live stream starts; a running or paused one opens its menu (pause, resume, stop). */
    @Override
    public void onMenuClick() {
        super.onMenuClick();
        MeetingRtmpStatus status = mCallApi.getMeeting().getRtmpStatus();
        // INVALID and STOP both start a new stream through a fresh RtmpAction.
        if (MeetingRtmpStatus.INVALID.equals(status) || MeetingRtmpStatus.STOP.equals(status)) {
            new RtmpAction().startRtmp();
        } else if (!MeetingRtmpStatus.STARTING.equals(status)) {
            new RtmpPopMenu().show(mUIProvider.getActivity().getSupportFragmentManager());
        }
    }
}
