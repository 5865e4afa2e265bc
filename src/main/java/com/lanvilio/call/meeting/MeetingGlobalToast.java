/*
 * Turns meeting-service callbacks about voice AI and the transcription service into toasts and
 * subtitle switches for the local user. The active call is captured once in the constructor. Each
 * callback asks it for the self role, host status and the previous voice-AI flag. init adds the
 * listener to the meeting service and release removes it, so both must be called as a pair or
 * callbacks keep arriving for the life of the service.
 */
package com.lanvilio.call.meeting;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.base.utils.BizCodeModel;
import com.lanvilio.base.utils.ToastUtil;
import com.lanvilio.service.meeting.ylservice.ServiceManager;
import com.lanvilio.service.meeting.ylservice.call.IMeetingHandler;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.IMeetingListener;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.MeetingLsnAdapter;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.yltalk.R;

public class MeetingGlobalToast {
    private final String TAG = "MeetingGlobalToast";
    /**
     * Set once from ServiceManager.getActiveCall() at construction, so later callbacks always
     * query that call, even if another call becomes active.
     */
    private final IMeetingHandler mCallApi;

    private final IMeetingListener mMeetingListener = new MeetingLsnAdapter() {
        @Override
        public void onMeetingInfoChanged(int callID, MeetingInfoDatum oldInfo, MeetingInfoDatum info) {
            boolean oldEnableVoiceAi = mCallApi.getMeeting().getOldEnableVoiceAi();
            boolean newAsrServiceAvailable = info.isAsrServiceAvailable();
            boolean oldAsrServiceAvailable = oldInfo.isAsrServiceAvailable();
            // Expiry means a drop from available to unavailable only: old true and new false gives
            // true, while old false and new false gives false, so repeated updates after the
            // service is already gone do not toast again.
            boolean expired = !newAsrServiceAvailable && oldAsrServiceAvailable != newAsrServiceAvailable;
            YLog.i(TAG, "onMeetingInfoChanged: oldEnableVoiceAi:" + oldEnableVoiceAi + ", oldAsrServiceAvailable:" + oldAsrServiceAvailable + ", newAsrServiceAvailable:" + newAsrServiceAvailable);
            // No toast unless voice AI was enabled before the change; the host and everyone else
            // get different message resources.
            if (expired && oldEnableVoiceAi) {
                if (mCallApi.getMeeting().selfIsHoster()) {
                    ToastUtil.toast(AppWrapper.getApp(), R.string.tk_ai_host_expired_toast_tip);
                } else {
                    ToastUtil.toast(AppWrapper.getApp(), R.string.tk_ai_attendee_expired_toast_tip);
                }
            }
        }

        @Override
        public void onEnableVoiceAiChanged2(int mMeetingID, boolean isEnable, BizCodeModel reason) {
            YLog.i(TAG, "onEnableVoiceAiChanged2: isEnable:" + isEnable);
            // This business code is checked before isEnable, so it shows its own toast whether
            // voice AI was turned on or off, and it skips the role handling below.
            if (reason.getBizCode() == 901860) {
                ToastUtil.toast(AppWrapper.getApp(), R.string.tk_ai_host_summary_transcribe_error_tip);
            } else if (!isEnable) {
                MeetingMemberRole role = mCallApi.getMeeting().selfGetRole();
                // Audience members lose subtitles silently, attendees also get a toast, and hosts
                // and co-hosts get a toast picked from the reason code; roles without a case are
                // left as they are.
                switch (role) {
                    case AUDIENCE: {
                        mCallApi.getMeeting().setSubtitleAvailable(false);
                        break;
                    }
                    case ATTENDEE: {
                        ToastUtil.toast(AppWrapper.getApp(), R.string.tk_ai_attendee_transcribe_close_toast_tip);
                        mCallApi.getMeeting().setSubtitleAvailable(false);
                        break;
                    }
                    case CO_HOST:
                    case HOST: {
                        mCallApi.getMeeting().setSubtitleAvailable(false);
                        // Two specific codes map to their own messages; any other code falls back
                        // to the generic transcription-closed tip.
                        if (901200 == reason.getBizCode()) {
                            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_transcription_service_has_been_reached);
                        } else if (900503 == reason.getBizCode()) {
                            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_ai_transcribe_close_toast_unavailable);
                        } else {
                            ToastUtil.toast(AppWrapper.getApp(), R.string.tk_ai_transcribe_close_toast_tip);
                        }
                        break;
                    }
                }
            }

        }
    };

    public MeetingGlobalToast() {
        mCallApi = ServiceManager.getActiveCall();
    }

    public void init() {
        ServiceManager.getMeetingService().addMeetingListener(mMeetingListener);
    }

    public void release() {
        ServiceManager.getMeetingService().removeMeetingListener(mMeetingListener);

    }
}
