/*
 * Layout configuration for one meeting role, combining a layout mode, a free layout choice and a
 * custom layout entity. A new instance starts with MODE_INVALID, FREE_LAYOUT_INVALID and a freshly
 * built custom entity, so none of the three getters returns null until a setter is given null.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MeetingLayoutRoleEntity  {

    @MeetingLayoutEnum.LayoutMode
    private String layoutMode;
    @MeetingLayoutEnum.FreeLayout
    private String freeLayout;
    private MeetingLayoutCustomEntity mMeetingLayoutCustomEntity;

    public MeetingLayoutRoleEntity() {
        layoutMode = MeetingLayoutEnum.MODE_INVALID;
        freeLayout = MeetingLayoutEnum.FREE_LAYOUT_INVALID;
        mMeetingLayoutCustomEntity = new MeetingLayoutCustomEntity();
    }

    @MeetingLayoutEnum.LayoutMode
    public String getLayoutMode() {
        return layoutMode;
    }

    public void setLayoutMode(@MeetingLayoutEnum.LayoutMode String layoutMode) {
        this.layoutMode = layoutMode;
    }

    @MeetingLayoutEnum.FreeLayout
    public String getFreeLayout() {
        return freeLayout;
    }

    public void setFreeLayout(@MeetingLayoutEnum.FreeLayout String freeLayout) {
        this.freeLayout = freeLayout;
    }

    public MeetingLayoutCustomEntity getMeetingLayoutCustomEntity() {
        return mMeetingLayoutCustomEntity;
    }

    /**
     * Replaces the reference rather than copying, so later changes to the passed entity are seen
     * through the getter.
     */
    public void setMeetingLayoutCustomEntity(MeetingLayoutCustomEntity meetingLayoutCustomEntity) {
        mMeetingLayoutCustomEntity = meetingLayoutCustomEntity;
    }

    @Override
    public String toString() {
        return "MeetingLayoutRoleEntity{" +
                "layoutMode='" + layoutMode + '\'' +
                ", freeLayout='" + freeLayout + '\'' +
                ", mMeetingLayoutCustomEntity=" + mMeetingLayoutCustomEntity +
                '}';
    }
}
