/*
 * Holds four admission flags, for colleagues, invitees, host-only inviting and trunk users. It is
 * a mutable bean with a no-argument constructor and a three-argument one. Its boolean getters use
 * the get prefix rather than is.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class MeetingAutoAdmitted {

    private boolean mColleague;//内部人员自动入会
    private boolean mInvitee;//被邀请人员自动入会
    private boolean mOnlyHostInvite;//只有主持人和联席主持人才能邀请人
    private boolean mTrunk;//设置会议是否允许总机人员入会

    public MeetingAutoAdmitted() {
    }

    /**
     * Sets only the first three flags; mTrunk keeps its default of false, so call setTrunk
     * afterwards when it is needed.
     */
    public MeetingAutoAdmitted(boolean colleague, boolean invitee, boolean onlyHostInvite) {
        this.mColleague = colleague;
        this.mInvitee = invitee;
        this.mOnlyHostInvite = onlyHostInvite;

    }

    public boolean getColleague() {
        return mColleague;
    }

    public void setColleague(boolean colleague) {
        this.mColleague = colleague;
    }

    public boolean getInvitee() {
        return mInvitee;
    }

    public void setInvitee(boolean invitee) {
        this.mInvitee = invitee;
    }

    public boolean getOnlyHostInvite() {
        return mOnlyHostInvite;
    }

    public void setOnlyHostInvite(boolean onlyHostInvite) {
        this.mOnlyHostInvite = onlyHostInvite;
    }

    public boolean getTrunk() {
        return mTrunk;
    }

    public void setTrunk(boolean Trunk) {
        this.mTrunk = Trunk;
    }

    @Override
    public String toString() {
        // Prints all four flags, including mTrunk, which the constructors never set.
        return "MeetingAutoAdmitted{" +
                "mColleague=" + mColleague +
                ", mInvitee=" + mInvitee +
                ", mOnlyHostInvite=" + mOnlyHostInvite +
                ", mTrunk=" + mTrunk +
                '}';
    }

}
