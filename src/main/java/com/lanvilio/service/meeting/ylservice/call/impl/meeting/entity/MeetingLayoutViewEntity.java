/*
 * Groups the layout settings of the three meeting roles: host, attendee and audience.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MeetingLayoutViewEntity {

    //角色布局配置
    private MeetingLayoutRoleEntity hostLayout;
    private MeetingLayoutRoleEntity attenderLayout;
    private MeetingLayoutRoleEntity audienceLayout;

    /**
     * Each role gets its own default role entity, in MODE_INVALID with FREE_LAYOUT_INVALID, so the
     * three getters return distinct, non-null objects and editing one role never changes another
     * until a setter shares an instance.
     */
    public MeetingLayoutViewEntity() {
        hostLayout = new MeetingLayoutRoleEntity();
        attenderLayout = new MeetingLayoutRoleEntity();
        audienceLayout = new MeetingLayoutRoleEntity();
    }

    public MeetingLayoutRoleEntity getHostLayout() {
        return hostLayout;
    }

    public void setHostLayout(MeetingLayoutRoleEntity hostLayout) {
        this.hostLayout = hostLayout;
    }

    public MeetingLayoutRoleEntity getAttenderLayout() {
        return attenderLayout;
    }

    public void setAttenderLayout(MeetingLayoutRoleEntity attenderLayout) {
        this.attenderLayout = attenderLayout;
    }

    public MeetingLayoutRoleEntity getAudienceLayout() {
        return audienceLayout;
    }

    public void setAudienceLayout(MeetingLayoutRoleEntity audienceLayout) {
        this.audienceLayout = audienceLayout;
    }

    /**
     * Nests each role entity's own toString output, so one line logs all three layouts.
     */
    @Override
    public String toString() {
        return "MeetingLayoutViewEntity{" +
                "hostLayout=" + hostLayout +
                ", attenderLayout=" + attenderLayout +
                ", audienceLayout=" + audienceLayout +
                '}';
    }
}
