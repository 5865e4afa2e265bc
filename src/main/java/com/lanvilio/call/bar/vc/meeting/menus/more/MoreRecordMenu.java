/*
 * A more-menu entry for meeting recording that is meant for the host or a co-host. Tag, icon and
 * label are worked out again from the caller's role and recording state each time they are read.
 * The icon reads the cloud record state, while the label and the click read the status held in the
 * polymeric record entity. A click either starts a recording or shows a record pop menu. This
 * class registers itself as that menu's event listener, so each pause, resume or stop choice runs
 * a new record action.
 */
package com.lanvilio.call.bar.vc.meeting.menus.more;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.call.bar.vc.meeting.menus.more.impl.MeetingMoreMenuImpl;
import com.lanvilio.call.base.action.action.RecordAction;
import com.lanvilio.call.pop.RecordPopMenu;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordStatus;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingRecordType;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.PolymericRecordEntity;
import com.lanvilio.yltalk.R;

public class MoreRecordMenu extends MeetingMoreMenuImpl implements RecordPopMenu.RecordEvent {
    /**
     * Log tag used when the label is worked out.
     */
    public static final String TAG = "MoreRecordMenu";

    @Override
    public int getTag() {
        // The role is read again on each call, so the entry appears or disappears as the caller's
        // role changes: host or co-host gets 2, and a plain attendee gets -1.
        MeetingMemberInfo meetingMemberInfo = mCallApi.getMeeting().selfGetInfo();
        if (MeetingMemberRole.CO_HOST.equals(meetingMemberInfo.getRole()) ||
                MeetingMemberRole.HOST.equals(meetingMemberInfo.getRole())) {
            return 2;
        }
        return -1;
    }

    @Override
    public int getImage() {
        MeetingMemberInfo meetingMemberInfo = mCallApi.getMeeting().selfGetInfo();
        // The icon switch uses this cloud record state, not the status in the polymeric entity
        // that the label and click read.
        MeetingRecordStatus recordStatus = mCallApi.getMeeting().getCloudRecordState();
        PolymericRecordEntity polymericRecordEntity = mCallApi.getMeeting().getPolymericRecordState();
        if (MeetingMemberRole.CO_HOST.equals(meetingMemberInfo.getRole()) ||
                MeetingMemberRole.HOST.equals(meetingMemberInfo.getRole())) {
            // Only a cloud-type recording gets an icon that depends on its state; any other record
            // type falls through to the normal icon.
            if (polymericRecordEntity.getRecordType() == MeetingRecordType.Cloud) {
                switch (recordStatus) {
                    case START:
                        return R.drawable.ic_colour_transcribe;
                    case PAUSE:
                        return R.drawable.ic_colour_transcribe_suspend;
                    // STARTING, STOP and any other state show the normal icon; only START and
                    // PAUSE have icons of their own.
                    case STARTING:
                    case STOP:
                    default:
                        return R.drawable.ic_colour_transcribe_nor;
                }
            }
            return R.drawable.ic_colour_transcribe_nor;
        }
        return -1;
    }

    @Override
    public int getText() {
        MeetingMemberInfo meetingMemberInfo = mCallApi.getMeeting().selfGetInfo();

        mCallApi.getMeeting().getCloudRecordState();
        PolymericRecordEntity polymericRecordEntity = mCallApi.getMeeting().getPolymericRecordState();
        // A non-cloud record type returns the plain record label before the role check, so on that
        // path a non-host also gets a label instead of -1.
        if (!(polymericRecordEntity.getRecordType() == MeetingRecordType.Cloud)) {
            return R.string.tk_submenu_record;
        }

        // Logged only for cloud recordings, because non-cloud ones have already returned above.
        YLog.i(TAG, "recordEntity: " + polymericRecordEntity);

        if (MeetingMemberRole.CO_HOST.equals(meetingMemberInfo.getRole()) ||
                MeetingMemberRole.HOST.equals(meetingMemberInfo.getRole())) {
            // This is always true here because of the earlier return, so for a host or co-host the
            // status switch always runs.
            if (polymericRecordEntity.getRecordType() == MeetingRecordType.Cloud) {
                switch (polymericRecordEntity.getRecordStatus()) {
                    case START:
                        return R.string.tk_record_ing;
                    case PAUSE:
                        return R.string.tk_record_pause;
                    case STARTING:
                        // While the recording is starting, a reconnecting main or multi stream
                        // shows the retrying label instead of the starting text.
                        if (polymericRecordEntity.getReconnectingEntity().isMainIsReconnecting()
                                || polymericRecordEntity.getReconnectingEntity().isMultiIsReconnecting()) {
                            return R.string.record_retrying;
                        }
                        return R.string.tk_tv_record_start_ing;
                    case RECONNECTING:
                        return R.string.record_retrying;
                    // INVALID with a reconnecting stream shows retrying; otherwise it falls
                    // through into the STOP case and shows the plain record label.
                    case INVALID:
                        if (polymericRecordEntity.getReconnectingEntity().isMainIsReconnecting()
                                || polymericRecordEntity.getReconnectingEntity().isMultiIsReconnecting()) {
                            return R.string.record_retrying;
                        }
                    case STOP:
                    default:
                        return R.string.tk_submenu_record;
                }
            }
            return R.string.tk_submenu_record;
        }
        return -1;
    }


    /** A stopped recording starts; a running or paused one opens its menu (pause, resume, stop). */
    @Override
    public void onMenuClick() {
        super.onMenuClick();
        MeetingRecordStatus status = mCallApi.getMeeting().getPolymericRecordState().getRecordStatus();
        // INVALID and STOP both count as not recording, so the click starts a new recording
        // through a fresh RecordAction.
        if (MeetingRecordStatus.INVALID.equals(status) || MeetingRecordStatus.STOP.equals(status)) {
            new RecordAction().startRecord();
        } else if (!MeetingRecordStatus.STARTING.equals(status)) {
            RecordPopMenu menu = new RecordPopMenu();
            // Registering this entry as the event listener sends the pop menu's choices to
            // pauseRecord, continueRecord and stopRecord below.
            menu.setRecordEvent(this);
            menu.show(mUIProvider.getActivity().getSupportFragmentManager());
        }
    }

    @Override
    public void pauseRecord() {
        // Each callback builds a new RecordAction, so no action object is kept between calls.
        new RecordAction().pauseRecord();
    }

    @Override
    public void continueRecord() {
        // Resumes a paused recording when that choice is made in the pop menu.
        new RecordAction().continueRecord();
    }

    @Override
    public void stopRecord() {
        // Once the status reaches STOP, the next click on this entry starts a new recording
        // instead of opening the pop menu.
        new RecordAction().stopRecord();
    }

}
