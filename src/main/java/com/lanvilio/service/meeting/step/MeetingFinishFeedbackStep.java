/*
 * Decides after a meeting ends whether to open a feedback page. It checks three configuration
 * cases in order. With the meeting feedback UI disabled, it opens the settings feedback activity
 * through the router when the controller asks to skip the feedback activity. With the SDK enabled
 * it does the same, but only if end-meeting feedback is configured on. Otherwise it asks the
 * schedule service through a callback and shows the meeting feedback window with the Params data
 * when the answer is true.
 */
package com.lanvilio.service.meeting.step;

import com.lanvilio.base.AppWrapper;
import com.lanvilio.base.callback.CallBack;
import com.lanvilio.base.debug.YLog;
import com.lanvilio.router.ModuleManager;
import com.lanvilio.ylschedule.IScheduleServiceRouter;
import com.lanvilio.ylservice.config.GeneralConfig;
import com.lanvilio.ylservice.config.MeetingConfig;
import com.lanvilio.yltvcommon.abs.arouters.ISettingsARouter;

/**
 * 会议结束时，判断是否跳转到会议反馈
 */
public class MeetingFinishFeedbackStep extends BaseAbsStep<MeetingFinishFeedbackStep.Params, Void> {

    @Override
    public Void execute(Params activity) {
        // The branches are exclusive: the SDK check is reached only when the feedback UI is
        // enabled, and the schedule-service branch only when the SDK is also disabled.
        if (!GeneralConfig.getEnableMeetingFeedbackUI()) {
            // 结束会议进入设置反馈时，不需要重新进入 app 时进入反馈页面
            if (mController.isSkipFeedbackActivity()) {
                // Router services are looked up by path string. If the lookup returns null, no
                // page opens and the step still reaches super.execute.
                ISettingsARouter service = (ISettingsARouter) ModuleManager.getService("/ylsettings/router");
                if (service != null) {
                    service.startSettingFeedbackActivity(AppWrapper.getApp());
                }
            }
        } else if (GeneralConfig.getEnableSdk()) {
            if (MeetingConfig.isShowEndMeetingFeedback()) {
                // 通过sdk入会，结束会议进入设置反馈时，不需要重新进入 app 时进入反馈页面
                if (mController.isSkipFeedbackActivity()) {
                    ISettingsARouter service = (ISettingsARouter) ModuleManager.getService("/ylsettings/router");
                    if (service != null) {
                        service.startSettingFeedbackActivity(AppWrapper.getApp());
                    }
                }
            }
        } else {
            YLog.i("MeetingController", "MeetingFinishFeedbackStep = " + activity);
            // If the schedule service is not found, no feedback window appears.
            IScheduleServiceRouter service = (IScheduleServiceRouter) ModuleManager.getService("/schedule/service");
            if (service != null) {
                // The callback's timing is up to the schedule service. Only an explicit TRUE shows
                // the window; false or a null Boolean shows nothing. mController is checked again
                // inside, and the captured Params supplies meeting number, user name and meeting
                // id.
                service.getMeetingQualityEvaluationProbability(new CallBack<Boolean, Void>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        super.onSuccess(aBoolean);
                        if (Boolean.TRUE.equals(aBoolean) && mController != null) {
                            mController.getMeetingUI().showMeetingFeedBack(activity.getMeetingNumber(), activity.getUserName(), activity.getMeetingId());
                        }
                    }
                });
            }
        }
        // super.execute is reached on every branch, whatever the callback later does.
        return super.execute(activity);
    }

    /**
     * MeetingErrorStep fills these values from the finish entity or, failing that, from the active
     * meeting.
     */
    public static class Params {
        private String meetingNumber;       //会议号
        private String userName;            //用户名
        private String meetingId;

        public String getMeetingNumber() {
            return meetingNumber;
        }

        public void setMeetingNumber(String meetingNumber) {
            this.meetingNumber = meetingNumber;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getMeetingId() {
            return meetingId;
        }

        public void setMeetingId(String meetingId) {
            this.meetingId = meetingId;
        }

        @Override
        public String toString() {
            return "Params{" +
                    "meetingNumber='" + meetingNumber + '\'' +
                    ", userName='" + userName + '\'' +
                    ", meetingId='" + meetingId + '\'' +
                    '}';
        }
    }
}
