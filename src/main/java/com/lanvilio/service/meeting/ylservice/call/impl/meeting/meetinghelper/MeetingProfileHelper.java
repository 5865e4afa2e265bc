/*
 * Tracks whether join-and-leave hints are shown in the meeting, held in the cached flag
 * mIsOutInTipShow. The flag is updated in three ways: the native observer pushes changes,
 * updateOutInTipShow pulls the value during initialize, and further pulls happen when "mainApp"
 * reports state 0 or pairing status becomes 2. setOutInTipShow writes to the native profile and
 * does not touch the flag, so the flag changes only once the observer reports or a pull runs.
 * initialize registers listeners on two singletons and uninitialize removes them, so the two calls
 * must be paired.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.meetinghelper;

import android.text.TextUtils;

import com.lanvilio.appcommunication.AppCommunicationListenerAdapter;
import com.lanvilio.appcommunication.AppCommunicationManager;
import com.lanvilio.aqua.Response;
import com.lanvilio.aqua.meeting_profile.MeetingProfile;
import com.lanvilio.aqua.meeting_profile.MeetingProfileObserver;
import com.lanvilio.pair.SlavePairManager;
import com.lanvilio.service.meeting.ylservice.call.impl.MeetingMessageDispatcher;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingHandlerWrapperWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.AbsMeetingObserverWrapper;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.observer.MeetingProfileObserverWrapper;
import com.lanvilio.ylservice.listener.IPairListener;

public class MeetingProfileHelper extends BaseMeetingHelper<MeetingProfileObserver> {
    private boolean mIsOutInTipShow = false;

    public MeetingProfileHelper(MeetingMessageDispatcher dispatcher, String cid,
                                MeetingHandlerWrapperWrapper wrap) {
        super(dispatcher, cid, wrap);
    }

    @Override
    protected AbsMeetingObserverWrapper<MeetingProfileObserver> getListenerWrapper() {
        return new MeetingProfileObserverWrapper() {

            @Override
            public void onJoinAndLeaveMeetingHintChanged(boolean show) {
                // The cache is updated before the dispatcher is told, so isOutInTipShow already
                // returns the new value inside the dispatcher's handler.
                mIsOutInTipShow = show;
                mDispatcher.onJoinAndLeaveMeetingHintChanged(mCid,show);
            }
        };
    }

    public void setOutInTipShow(boolean show) {
        // The cached flag is not updated here. It follows later through
        // onJoinAndLeaveMeetingHintChanged or the next pull.
        MeetingProfile.setJoinAndLeaveMeetingHint(show);
    }

    public boolean isOutInTipShow() {
        return mIsOutInTipShow;
    }


    private final AppCommunicationListenerAdapter mAppCommunicationListener = new AppCommunicationListenerAdapter() {
        @Override
        public void onAppState(String appId, int state) {
            logIGet("onAppState appMode:" + appId + ", appState:" + state);
            // Refresh the hint setting when the main app reports state 0
            if (TextUtils.equals(appId, "mainApp") && state == 0) {
                updateOutInTipShow();
            }
        }
    };

    private final IPairListener mPairListener = new IPairListener() {
        @Override
        public void onPairingStatusChanged(int status, int bizCode, String msg) {
            logIGet("onPairingStatusChanged:" + status + ", bizCode:" + bizCode + ", msg:" + msg);
            // Any other pairing status is only logged and does not trigger a refresh.
            if (status == 2) {
                updateOutInTipShow();
            }
        }
    };

    private void updateOutInTipShow() {
        Response<Boolean> response = MeetingProfile.isJoinAndLeaveMeetingHint();
        if (response != null) {
            // 900200: success
            if (response.getBizCode() == 900200) {
                // On a failed biz code the previous flag is kept and an error is logged. A null
                // response is ignored silently.
                mIsOutInTipShow = response.getData();
                logIGet("updateOutInTipShow",mIsOutInTipShow);
            }else{
                logE("updateOutInTipShow","bizcode " + response.getBizCode() + ",msg " + response.getMessage());
            }

        }
    }

    @Override
    public void initialize() {
        super.initialize();
        // Pulls the current value before the listeners are registered, so the flag is set even if
        // no app-state or pairing event ever arrives.
        updateOutInTipShow();
        AppCommunicationManager.getInstance().addListener(mAppCommunicationListener);
        SlavePairManager.getInstance().addPairListener(mPairListener);
    }

    @Override
    public void uninitialize() {
        super.uninitialize();
        // The listener fields are final, so the same instances registered in initialize are
        // removed here. Skipping this call would leave them attached to the singletons after the
        // meeting ends.
        AppCommunicationManager.getInstance().removeListener(mAppCommunicationListener);
        SlavePairManager.getInstance().removePairListener(mPairListener);
    }
}
