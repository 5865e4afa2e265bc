/*
 * Describes a meeting to start now: a title, a list of InviteInfo invitees, p2p redirect and Fecc
 * flags, gender, avatar URL, meeting profile and identifier strings. Like the other beans here it
 * is mutable and built either from defaults or through the full constructor, with setters that
 * return this for chaining. Lists are kept by reference, so changes made through a getter's result
 * change the stored data.
 */
package com.lanvilio.aqua.meeting;

import java.util.ArrayList;

public final class MeetingNowParams {

    @Override
    public String toString() {
        return "MeetingNowParams{" +
            "title=" + mTitle +
            ",inviteInfos=" + mInviteInfos +
            ",p2pRedirectToMeeting=" + mP2pRedirectToMeeting +
            ",enableFecc=" + mEnableFecc +
            ",gender=" + mGender +
            ",avatarUrl=" + mAvatarUrl +
            ",meetingProfile=" + mMeetingProfile +
            ",identifiers=" + mIdentifiers +
        ",}";
    }

    /**
     * Defaults give empty strings and empty lists instead of null, false flags and gender 0.
     */
    public MeetingNowParams() {
        this.mTitle = "";
        this.mInviteInfos = new ArrayList<InviteInfo>();
        this.mP2pRedirectToMeeting = false;
        this.mEnableFecc = false;
        this.mGender = 0;
        this.mAvatarUrl = "";
        // -1 equals MeetingProfile.Invalid; because VideoMeeting is 0, this default differs from
        // an int left at zero.
        this.mMeetingProfile = -1;
        this.mIdentifiers = new ArrayList<String>();
    }

    /**
     * Arguments are stored without checks; meetingProfile accepts any int, including values
     * MeetingProfile does not name, such as 1.
     */
    public MeetingNowParams(
        String title,
        ArrayList<InviteInfo> inviteInfos,
        boolean p2pRedirectToMeeting,
        boolean enableFecc,
        int gender,
        String avatarUrl,
        int meetingProfile,
        ArrayList<String> identifiers
    ) {
        this.mTitle = title;
        this.mInviteInfos = inviteInfos;
        this.mP2pRedirectToMeeting = p2pRedirectToMeeting;
        this.mEnableFecc = enableFecc;
        this.mGender = gender;
        this.mAvatarUrl = avatarUrl;
        this.mMeetingProfile = meetingProfile;
        this.mIdentifiers = identifiers;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public MeetingNowParams setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    private String mTitle;

    public ArrayList<InviteInfo> getInviteInfos() {
        return this.mInviteInfos;
    }

    /**
     * Replaces the whole invitee list; the previous list object is no longer referenced here.
     */
    public MeetingNowParams setInviteInfos(ArrayList<InviteInfo> inviteInfos) {
        this.mInviteInfos = inviteInfos;
        return this;
    }

    private ArrayList<InviteInfo> mInviteInfos;

    public boolean getP2pRedirectToMeeting() {
        return this.mP2pRedirectToMeeting;
    }

    public MeetingNowParams setP2pRedirectToMeeting(boolean p2pRedirectToMeeting) {
        this.mP2pRedirectToMeeting = p2pRedirectToMeeting;
        return this;
    }

    private boolean mP2pRedirectToMeeting;

    public boolean getEnableFecc() {
        return this.mEnableFecc;
    }

    public MeetingNowParams setEnableFecc(boolean enableFecc) {
        this.mEnableFecc = enableFecc;
        return this;
    }

    private boolean mEnableFecc;

    public int getGender() {
        return this.mGender;
    }

    public MeetingNowParams setGender(int gender) {
        this.mGender = gender;
        return this;
    }

    private int mGender;

    public String getAvatarUrl() {
        return this.mAvatarUrl;
    }

    public MeetingNowParams setAvatarUrl(String avatarUrl) {
        this.mAvatarUrl = avatarUrl;
        return this;
    }

    private String mAvatarUrl;

    public int getMeetingProfile() {
        return this.mMeetingProfile;
    }

    public MeetingNowParams setMeetingProfile(int meetingProfile) {
        this.mMeetingProfile = meetingProfile;
        return this;
    }

    private int mMeetingProfile;

    public ArrayList<String> getIdentifiers() {
        return this.mIdentifiers;
    }

    public MeetingNowParams setIdentifiers(ArrayList<String> identifiers) {
        this.mIdentifiers = identifiers;
        return this;
    }

    private ArrayList<String> mIdentifiers;

}
