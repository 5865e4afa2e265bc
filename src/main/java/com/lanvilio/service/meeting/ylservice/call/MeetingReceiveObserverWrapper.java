/*
 * Forwards the native Meeting onCreated event and its talkid through NoticeHelper.executeNote to
 * the overridable onCreated hook, which does nothing by default. initialize adds the base class's
 * mNativeObserver to Meeting, and unInitialize removes it.
 */
package com.lanvilio.service.meeting.ylservice.call;

import com.lanvilio.aqua.meeting.Meeting;
import com.lanvilio.aqua.meeting.MeetingObserver;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.ylservice.call.helper.NoticeHelper;

/**
 * 监听会议创建回调
 */
public class MeetingReceiveObserverWrapper extends AbsMeetingObserverWrapper<MeetingObserver> {

    @Override
    protected MeetingObserver getNativeObserver() {
        // Only onCreated is overridden, so no other MeetingObserver event reaching this instance
        // is forwarded.
        return new MeetingObserver() {
            @Override
            public void onCreated(int talkid) {
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onCreated", talkid, ()-> MeetingReceiveObserverWrapper.this.onCreated(talkid));
            }
        };
    }

    @Override
    public void initialize() {
        Meeting.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize() {
        Meeting.removeObserver(mNativeObserver);
    }

    // 会议创建回调
    public void onCreated(int call_id) {

    }
}
