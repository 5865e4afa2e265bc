/*
 * Turns meeting-bridge signals into two abstract callbacks: media stream updates, converted to a
 * list of MediaStreamInfoEntry, and capture dispatch notices carrying user, camera id and type.
 * The native observer is attached only by initialize and detached by unInitialize.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer;

import com.lanvilio.aqua.meeting_bridge.MediaStreamInfos;
import com.lanvilio.aqua.meeting_bridge.MeetingBridge;
import com.lanvilio.aqua.meeting_bridge.MeetingBridgeObserver;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.YLogHelper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MediaStreamInfoEntry;
import com.lanvilio.service.meeting.ylservice.utils.ModelUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MeetingBridgeObserverWrapper extends AbsMeetingObserverWrapper<MeetingBridgeObserver> {

    @Override
    protected MeetingBridgeObserver getNativeObserver() {
        return new MeetingBridgeObserver(){
            @Override
            public void onMediaStreamInfoUpdate(int id, MediaStreamInfos info) {
                super.onMediaStreamInfoUpdate(id, info);
                // Converted once, before logging, and captured as final, so the logged list and
                // the one delivered are the same object.
                final List<MediaStreamInfoEntry> list = ModelUtil.convertMediaStreamInfo(info);
                YLogHelper.logI(mWrapperHelper.getTag(), "onMediaStreamInfoUpdate" + list);
                mWrapperHelper.executeNotice(id, "onMediaStreamInfoUpdate", ()-> {
                    MeetingBridgeObserverWrapper.this.onMediaStreamInfoUpdate(id, list);
                });
            }

            // Display dispatch events are accepted but dropped; no abstract callback exists for
            // them.
            @Override
            public void onDisplayDispatched(int i, ArrayList<Integer> arrayList) {

            }

            @Override
            public void onMeetingCaptureDispatched(int id, int talkId, String cameraId, int type) {
                YLog.i(mWrapperHelper.getTag(), "onMeetingCaptureDispatched talkId: " + id + " userId: " + talkId + ", cameraId: " + cameraId);
                mWrapperHelper.executeNotice(id, "onMeetingCaptureDispatched", ()-> {
                    // talkId fills the userId parameter and type fills cameraType, by position.
                    MeetingBridgeObserverWrapper.this.onMeetingCaptureDispatched(id, talkId, cameraId, type);
                });
            }
        };
    }

    @Override
    public void initialize(){
        MeetingBridge.addMeetingBridgeSignalsObserver(mNativeObserver);
    }

    @Override
    public void unInitialize(){
        // Skips removal when getNativeObserver returned null.
        if(mNativeObserver != null){
            MeetingBridge.removeMeetingBridgeSignalsObserver(mNativeObserver);
        }
    }

    public abstract void onMediaStreamInfoUpdate(int id, List<MediaStreamInfoEntry> list);

    public abstract void onMeetingCaptureDispatched(int id, int userId, String cameraId, int cameraType);
}
