/*
 * Bridges native Meeting invite events to overridable Java methods. ModelUtil converts an invite
 * into a MeetingInviteModel and a cancellation into a CancelMeetingInviteModel; each model goes
 * with the tag and event name to NoticeHelper.executeNote, whose lambda calls onMeetingInvite or
 * onCancelMeetingInvite. initialize registers the base class's mNativeObserver with Meeting, and
 * unInitialize removes it.
 */
package com.lanvilio.service.meeting.ylservice.call;

import com.lanvilio.aqua.meeting.CancelInviteMessage;
import com.lanvilio.aqua.meeting.InviteUserMessage;
import com.lanvilio.aqua.meeting.Meeting;
import com.lanvilio.aqua.meeting.MeetingObserver;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.model.CancelMeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.model.MeetingInviteModel;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;
import com.lanvilio.ylservice.call.helper.NoticeHelper;

public class MeetingObserverWrapper extends AbsMeetingObserverWrapper<MeetingObserver> {

    @Override
    protected MeetingObserver getNativeObserver() {
        // Builds a new anonymous observer on every call, so registration goes through the stored
        // mNativeObserver rather than calling this again.
        return new MeetingObserver() {
            @Override
            public void onInviteUser(InviteUserMessage msg) {
                YLog.i(mWrapperHelper.getTag(), "onMeetingInvite modelnum = " + msg.getMeetingNumber());
                // Conversion runs inside the native callback before the hand-off, so the lambda
                // captures a finished model.
                MeetingInviteModel model = ModelUtil.convert(msg);
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onInviteUser", model, () -> {
                    MeetingObserverWrapper.this.onMeetingInvite(model);
                });
            }

            @Override
            public void onCancelInvite(CancelInviteMessage cancelInviteMessage) {
                CancelMeetingInviteModel model = ModelUtil.convert(cancelInviteMessage);
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onCancelInvite", model, () -> {
                    MeetingObserverWrapper.this.onCancelMeetingInvite(model);
                });
            }
        };
    }

    @Override
    public void initialize() {
        // Nothing is registered while mNativeObserver is null, and unInitialize skips removal
        // under the same check.
        if (mNativeObserver != null) {
            Meeting.addObserver(mNativeObserver);
        }
    }

    @Override
    public void unInitialize() {
        if (mNativeObserver != null) {
            Meeting.removeObserver(mNativeObserver);
        }
    }

    // 会议邀请
    public void onMeetingInvite(MeetingInviteModel inviteModel) {
        // The default only logs; a subclass overrides this method to act on the invite.
        YLog.i(mWrapperHelper.getTag(), "onMeetingInvite modelnum = " + inviteModel.getMeetingNumber());
    }

    // 会议邀请取消
    public void onCancelMeetingInvite(CancelMeetingInviteModel inviteModel) {
        YLog.i(mWrapperHelper.getTag(), "onCancelMeetingInvite");
    }
}
