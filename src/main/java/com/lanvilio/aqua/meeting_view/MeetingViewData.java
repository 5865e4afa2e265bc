/*
 * Groups three UserRoleLayout values, one each for host, attendee and audience, into a mutable
 * holder that MeetingView.getMeetingView returns and onMeetingViewChanged delivers as old and new
 * data. Setters return this for chaining.
 */
package com.lanvilio.aqua.meeting_view;

/**
 * <p>MeetingView information
 * </p>
 *
 */
public final class MeetingViewData {
    /**
     * Host layout information
     */
    private UserRoleLayout mHostLayout;
    /**
     * Attendee layout information
     */
    private UserRoleLayout mAttendeeLayout;
    /**
     * Audience layout information
     */
    private UserRoleLayout mAudienceLayout;

    /**
     * Fills each role with a fresh UserRoleLayout, so a default instance has no null roles.
     */
    public MeetingViewData() {
        mHostLayout = new UserRoleLayout();
        mAttendeeLayout = new UserRoleLayout();
        mAudienceLayout = new UserRoleLayout();
    }

    /**
     * Stores the given objects as they are, without copying; a null argument leaves that role null
     * and its getter then returns null.
     */
    public MeetingViewData(UserRoleLayout hostlayout, UserRoleLayout attendeelayout, UserRoleLayout audiencelayout) {
        this.mHostLayout = hostlayout;
        this.mAttendeeLayout = attendeelayout;
        this.mAudienceLayout = audiencelayout;
    }

    @Override
    public String toString() {
        return "MeetingViewData{" +
                "hostLayout=" + mHostLayout +
                ",attendeeLayout=" + mAttendeeLayout +
                ",audienceLayout=" + mAudienceLayout +
                ",}";
    }

    /**
     * Returns the stored object itself, so changes to it show in this instance.
     */
    public UserRoleLayout getHostLayout() {
        return mHostLayout;
    }

    public MeetingViewData setHostLayout(UserRoleLayout hostlayout) {
        mHostLayout = hostlayout;
        return this;
    }

    public UserRoleLayout getAttendeeLayout() {
        return mAttendeeLayout;
    }

    public MeetingViewData setAttendeeLayout(UserRoleLayout attendeelayout) {
        mAttendeeLayout = attendeelayout;
        return this;
    }

    public UserRoleLayout getAudienceLayout() {
        return mAudienceLayout;
    }

    public MeetingViewData setAudienceLayout(UserRoleLayout audiencelayout) {
        mAudienceLayout = audiencelayout;
        return this;
    }

}
