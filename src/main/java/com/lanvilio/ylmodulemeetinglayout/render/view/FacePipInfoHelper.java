/*
 * Builds a CustomWindowModel for a face picture-in-picture window from a member's video model and
 * a rectangle entity. When the member carried in the video model has a video source id of 0, it
 * looks the member up again by user id through the layout component and uses that record if one is
 * found. The model then copies the member's ids, marks the video as REMOTE, sets ZTop and places
 * the window at the entity's edges.
 */
package com.lanvilio.ylmodulemeetinglayout.render.view;

import com.lanvilio.base.debug.YLog;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.FacePipWindowInfoEntity;
import com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity.MeetingMemberInfo;
import com.lanvilio.service.meeting.ylservice.model.BaseVideoSession;
import com.lanvilio.ylmodulemeetinglayout.CustomWindowModel;
import com.lanvilio.ylmodulemeetinglayout.LayoutComponentManager;
import com.lanvilio.ylmodulemeetinglayout.UnitVideoModel;

public class FacePipInfoHelper {
    public static CustomWindowModel createFacePipInfo(UnitVideoModel unitVideoInfo, FacePipWindowInfoEntity facePipWindowInfoEntity) {
        MeetingMemberInfo meetingMemberInfo = unitVideoInfo.getMeetingMemberInfo();
        if (meetingMemberInfo.getVideoSourceId() == 0) {
            MeetingMemberInfo member = LayoutComponentManager.getInstance().getMeetingLayoutComponent().findMember(meetingMemberInfo.getUserId());
            // A failed lookup keeps the member record from the video model.
            if (member != null) {
                meetingMemberInfo = member;
            }
        }
        CustomWindowModel windowModel = new CustomWindowModel(meetingMemberInfo.getUserId());
        windowModel.setMeetingMemberInfo(meetingMemberInfo)
                .setVideoSourceId(meetingMemberInfo.getVideoSourceId())
                .setShareSourceId(meetingMemberInfo.getShareSourceId())
                .setVideoType(BaseVideoSession.VideoType.REMOTE);
        CustomWindowModel.WindowCoordinate coordinate = new CustomWindowModel.WindowCoordinate();
        coordinate.setZTop(true);
        coordinate.setLeft((float) facePipWindowInfoEntity.getLeft());
        coordinate.setTop((float) facePipWindowInfoEntity.getTop());
        coordinate.setRight((float) facePipWindowInfoEntity.getRight());
        coordinate.setBottom((float) facePipWindowInfoEntity.getBottom());
        // Size comes from the edges: left 100 and right 420 give width 320, and top 50 and bottom
        // 230 give height 180.
        coordinate.setWidth((float) (facePipWindowInfoEntity.getRight() - facePipWindowInfoEntity.getLeft()));
        coordinate.setHeight((float) (facePipWindowInfoEntity.getBottom() - facePipWindowInfoEntity.getTop()));
        windowModel.setCoordinate(coordinate);
        YLog.i("facePip", "createFacePipInfo:" + windowModel);
        return windowModel;
    }
}
