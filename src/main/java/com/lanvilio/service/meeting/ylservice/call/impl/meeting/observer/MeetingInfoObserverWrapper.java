/*
 * Forwards meeting-info changes and webinar starts from the native MeetingInfo observer to two
 * abstract callbacks, attached by initialize and detached by unInitialize.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.aqua.meeting_info.MeetingInfo;
import com.lanvilio.aqua.meeting_info.MeetingInfoData;
import com.lanvilio.aqua.meeting_info.MeetingInfoObserver;

public abstract class MeetingInfoObserverWrapper extends AbsMeetingObserverWrapper<MeetingInfoObserver> {

    @Override
    protected MeetingInfoObserver getNativeObserver() {
        return new MeetingInfoObserver(){

            @Override
            public void onMeetingInfoChanged(int i, MeetingInfoData meetingInfoData1,
                    MeetingInfoData meetingInfoData2) {
                // The id goes only to executeNotice; the callback gets just the old and new data,
                // as native objects rather than converted entities.
                mWrapperHelper.executeNotice(i, "onMeetingInfoChanged", () -> {
                    MeetingInfoObserverWrapper.this
                            .onMeetingInfoChanged(meetingInfoData1, meetingInfoData2);
                });
            }

            @Override
            public void onWebinarStarted(int i) {
                // Here the id is both the notice key and the callback argument.
                mWrapperHelper.executeNotice(i, "onWebinarStarted", () -> {
                    MeetingInfoObserverWrapper.this
                            .onWebinarStarted(i);
                });
            }

        };
    }

    @Override
    public void initialize(){
        MeetingInfo.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize(){
        // Removal is skipped when getNativeObserver returned null.
        if(mNativeObserver != null){
            MeetingInfo.removeObserver(mNativeObserver);
        }
    }

    public abstract void onMeetingInfoChanged(MeetingInfoData oldInfo, MeetingInfoData newInfo);

    public abstract void onWebinarStarted(int id);
}
