/*
 * Adapts MeetingProfile's native observer into one abstract callback. getNativeObserver builds an
 * observer that passes the new join-and-leave hint through NoticeHelper to the subclass, and
 * initialize and unInitialize add and remove mNativeObserver on the static MeetingProfile
 * registry.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.aqua.meeting_profile.MeetingProfile;
import com.lanvilio.aqua.meeting_profile.MeetingProfileObserver;
import com.lanvilio.ylservice.call.helper.NoticeHelper;

public abstract class MeetingProfileObserverWrapper extends AbsMeetingObserverWrapper<MeetingProfileObserver> {

    @Override
    protected MeetingProfileObserver getNativeObserver() {
        return new MeetingProfileObserver() {

            @Override
            public void onJoinAndLeaveMeetingHintChanged(boolean oldVar, boolean newVar) {
                // oldVar is dropped, and newVar is both the logged detail and the forwarded value.
                // The helper's tag takes the place where the other wrappers pass a meeting id.
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onJoinAndLeaveMeetingHintChanged", newVar, () -> MeetingProfileObserverWrapper.this.onJoinAndLeaveMeetingHintChanged(newVar));
            }
        };
    }

    @Override
    public void initialize() {
        MeetingProfile.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        MeetingProfile.removeObserver(mNativeObserver);
    }

    public abstract void onJoinAndLeaveMeetingHintChanged(boolean joinAndLeaveMeetingHint);

}
