/*
 * Adapts the native MeetingMultiStreamObserver to abstract Java hooks that a subclass implements.
 * One observer instance is created per wrapper and kept in a field; initialize registers it with
 * MeetingMultiStream and unInitialize removes it, so no callback arrives before initialize. Each
 * native callback logs its arguments under the helper's tag. It then passes
 * NoticeHelper.executeNote an event name and a lambda that calls the matching abstract method with
 * the same arguments.
 */
package com.lanvilio.service.meeting.ylservice.call;

import com.lanvilio.aqua.meeting_multi_stream.MeetingMultiStream;
import com.lanvilio.aqua.meeting_multi_stream.MeetingMultiStreamObserver;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.ylservice.call.helper.NoticeHelper;

public abstract class MeetingMultiStreamObserverWrapper extends AbsMeetingObserverWrapper<MeetingMultiStreamObserver> {

    /**
     * Created once per wrapper, so the instance that addObserver receives is the same one that
     * removeObserver receives and that getNativeObserver returns.
     */
    private MeetingMultiStreamObserver nativeObserver = new MeetingMultiStreamObserver() {

        @Override
        public void onMultiStreamUserConnected(int talkid) {
            YLog.i(mWrapperHelper.getTag(), "onMultiStreamUserConnected observer:" + talkid);
            NoticeHelper.executeNote(mWrapperHelper.getTag(), "onMultiStreamUserConnected", () -> {
                MeetingMultiStreamObserverWrapper.this.onMultiStreamUserConnected(talkid);
            });
        }

        @Override
        public void onMultiStreamUserLeave(int talkid) {
            YLog.i(mWrapperHelper.getTag(), "onMultiStreamUserLeave observer:" + talkid);
            NoticeHelper.executeNote(mWrapperHelper.getTag(), "onMultiStreamUserLeave", () -> {
                MeetingMultiStreamObserverWrapper.this.onMultiStreamUserLeave(talkid);
            });
        }

        @Override
        public void onMultiStreamCaptureChanged(int talkId, int remoteId, String oldId, String newId) {
            // The native remoteId is passed on as the hook's userId parameter. oldId and newId are
            // logged as camera ids.
            YLog.i(mWrapperHelper.getTag(), "onMultiStreamCaptureChanged observer talkId " + talkId + ", userId " + remoteId + ", oldCameraId " + oldId + ", newCameraId " + newId);
            NoticeHelper.executeNote(mWrapperHelper.getTag(), "onMultiStreamCaptureChanged", () -> {
                MeetingMultiStreamObserverWrapper.this.onMultiStreamCaptureChanged(talkId, remoteId, oldId, newId);
            });
        }

        @Override
        public void onMultiStreamUserVideoOn(int userId) {
            YLog.i(mWrapperHelper.getTag(), "onMultiStreamUserVideoOn observer:" + userId);
            NoticeHelper.executeNote(mWrapperHelper.getTag(), "onMultiStreamUserVideoOn", () -> {
                MeetingMultiStreamObserverWrapper.this.onMultiStreamUserVideoOn(userId);
            });
        }

        @Override
        public void onMultiStreamUserVideoOff(int userId) {
            YLog.i(mWrapperHelper.getTag(), "onMultiStreamUserVideoOff observer:" + userId);
            NoticeHelper.executeNote(mWrapperHelper.getTag(), "onMultiStreamUserVideoOff", () -> {
                MeetingMultiStreamObserverWrapper.this.onMultiStreamUserVideoOff(userId);
            });
        }
    };

    @Override
    public MeetingMultiStreamObserver getNativeObserver() {
        return nativeObserver;
    }

    @Override
    public void initialize() {
        MeetingMultiStream.addObserver(nativeObserver);
        // This log uses a fixed tag string rather than mWrapperHelper.getTag(), unlike the
        // callbacks.
        YLog.i("MeetingMultiStreamHelper OnMultiStreamConnected", "MeetingMultiStream.addObserver");
    }

    @Override
    public void unInitialize() {
        // Removes the same field instance that initialize registered.
        MeetingMultiStream.removeObserver(nativeObserver);
    }

    // 多流连接成功
    public abstract void onMultiStreamUserConnected(int platform);

    // 多流断开
    public abstract void onMultiStreamUserLeave(int platform);

    // 多流CaptureChanged
    public abstract void onMultiStreamCaptureChanged(int talkId, int userId, String oldId, String newId);

    // 打开视频
    public abstract void onMultiStreamUserVideoOn(int userId);

    // 关闭视频
    public abstract void onMultiStreamUserVideoOff(int userId);
}
