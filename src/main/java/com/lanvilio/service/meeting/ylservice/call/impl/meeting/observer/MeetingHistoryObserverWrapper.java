/*
 * Relays meeting-history changes to overridable hooks that do nothing by default, so a subclass
 * overrides only what it needs. Unlike the other wrappers, events carry no call id and go through
 * the static NoticeHelper.executeNote keyed by the wrapper's tag. Most native payloads are
 * dropped: the updated record and the added or updated id lists are not passed on, and only the
 * deleted list reaches its hook.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.aqua.meeting_history.MeetingHistory;
import com.lanvilio.aqua.meeting_history.MeetingHistoryObserver;
import com.lanvilio.aqua.meeting_history.MeetingRecordInfo;
import com.lanvilio.ylservice.call.helper.NoticeHelper;

import java.util.ArrayList;

public class MeetingHistoryObserverWrapper extends AbsMeetingObserverWrapper<MeetingHistoryObserver> {

    @Override
    protected MeetingHistoryObserver getNativeObserver() {
        return new MeetingHistoryObserver(){

            @Override
            public void onMeetingRecordUpdated(MeetingRecordInfo info) {
                super.onMeetingRecordUpdated(info);
                // Only the tag from mWrapperHelper is passed, not its cid.
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onMeetingRecordUpdated", ()->{
                    MeetingHistoryObserverWrapper.this.onMeetingRecordUpdated();
                });
            }

            @Override
            public void onCurrentMeetingInfoListChanged() {
                super.onCurrentMeetingInfoListChanged();
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onCurrentMeetingInfoListChanged", ()->{
                    MeetingHistoryObserverWrapper.this.onCurrentMeetingInfoListChanged();
                });
            }

            @Override
            public void onMeetingRecordAdded1(ArrayList<String> arrayList) {
                super.onMeetingRecordAdded1(arrayList);
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onMeetingRecordAdded1", ()->{
                    MeetingHistoryObserverWrapper.this.onMeetingRecordAdded1();
                });
            }

            @Override
            public void onMeetingRecordUpdated2(ArrayList<String> arrayList) {
                super.onMeetingRecordUpdated2(arrayList);
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onMeetingRecordUpdated2", ()->{
                    MeetingHistoryObserverWrapper.this.onMeetingRecordUpdated2();
                });
            }

            @Override
            public void onCurrentMeetingInfoDeleted(ArrayList<String> arrayList) {
                super.onCurrentMeetingInfoDeleted(arrayList);
                NoticeHelper.executeNote(mWrapperHelper.getTag(), "onCurrentMeetingInfoDeleted", ()->{
                    // The native list reference is captured as is; no copy is made here, so the
                    // hook sees whatever the list holds when it runs.
                    MeetingHistoryObserverWrapper.this.onCurrentMeetingInfoDeleted(arrayList);
                });
            }

        };
    }


    @Override
    public void initialize(){
        MeetingHistory.addObserver(mNativeObserver);
    }

    @Override
    public void unInitialize(){
        // Removal is attempted without a null check, even if getNativeObserver returned null.
        MeetingHistory.removeObserver(mNativeObserver);
    }

    /**
     * Empty defaults, so a subclass may override any subset.
     */
    public void onMeetingRecordUpdated(){};

    public void onCurrentMeetingInfoListChanged(){};

    public void onMeetingRecordAdded1(){};

    public void onMeetingRecordUpdated2(){};

    public void onCurrentMeetingInfoDeleted(ArrayList<String> list){};
}
