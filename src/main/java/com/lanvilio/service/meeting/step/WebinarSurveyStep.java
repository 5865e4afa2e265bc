/*
 * At meeting end, shows a webinar survey window to a member whose role is audience in a webinar,
 * but only when the meeting info carries a non-empty survey link. Every path, including a null
 * entity, ends by returning the base step's execute result.
 */
package com.lanvilio.service.meeting.step;

import android.text.TextUtils;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingFinishEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingInfoDatum;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberRole;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingTypes;

public class WebinarSurveyStep extends BaseAbsStep<MeetingFinishEntity, Void> {
    @Override
    public Void execute(MeetingFinishEntity meetingFinishEntity) {
        if (meetingFinishEntity == null) {
            return super.execute(meetingFinishEntity);
        }
        MeetingMemberInfo self = meetingFinishEntity.getSelfMemberInfo();
        MeetingInfoDatum meetingInfoDatum = meetingFinishEntity.getMeetingInfoDatum();
        String link = "";
        //如果当前是受邀观众，则获取webinar调查的链接
        if (self != null && meetingFinishEntity != null) {
            // Both must hold: the meeting type is WEBINAR and the own role is AUDIENCE; for
            // example, a host in a webinar or an audience member in another meeting type skips the
            // survey.
            if (MeetingTypes.WEBINAR.equals(meetingInfoDatum.getMeetingType()) && MeetingMemberRole.AUDIENCE.equals(self.getRole())) {
                link = meetingInfoDatum.getWebinarSurveyLink();
            } else {
                return super.execute(meetingFinishEntity);
            }
        } else {
            return super.execute(meetingFinishEntity);
        }
        //如果没有生成调查的链接，退出流程
        YLog.i("MeetingController","WebinarSurveyStep execute: webinarSurveyLink=" +link);
        // A null or empty link means no survey was generated, so no window is opened.
        if (TextUtils.isEmpty(link)) {
            return super.execute(meetingFinishEntity);
        }
        // mController is inherited from the base step; its meeting UI opens the survey window for
        // this link before the flow continues.
        mController.getMeetingUI().showWebinarSurveyWindow(link);
        return super.execute(meetingFinishEntity);
    }
}
