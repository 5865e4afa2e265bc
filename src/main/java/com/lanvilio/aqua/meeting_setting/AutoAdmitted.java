/*
 * Four flags that decide which groups are let in automatically: colleagues, invitees, people
 * invited only by the host, and trunk callers. LobbySetting owns one instance and creates a
 * default one when it is built without arguments. Setters return this for chaining, and this
 * object's toString is embedded in LobbySetting's own string.
 */
package com.lanvilio.aqua.meeting_setting;

public final class AutoAdmitted {
    // 自动允许内部人员与会
    private boolean mColleague;
    // 自动允许受邀人员与会
    private boolean mInvitee;
    // 自动允许仅由主持人邀请的人员与会
    private boolean mOnlyHostInvitee;
    // 自动允许中继与会
    private boolean mTrunk;

    /**
     * Every rule starts off, so a default lobby admits no group automatically.
     */
    public AutoAdmitted() {
        this.mColleague = false;
        this.mInvitee = false;
        this.mOnlyHostInvitee = false;
        this.mTrunk = false;
    }

    /**
     * The arguments map in order to colleague, invitee, host-only invitee and trunk; swapping two
     * of the booleans still compiles.
     */
    public AutoAdmitted(boolean colleague, boolean invitee, boolean onlyHostInvitee, boolean trunk) {
        this.mColleague = colleague;
        this.mInvitee = invitee;
        this.mOnlyHostInvitee = onlyHostInvitee;
        this.mTrunk = trunk;
    }

    @Override
    public String toString() {
        return "AutoAdmitted{"
                + "colleague="
                + mColleague
                + ",invitee="
                + mInvitee
                + ",onlyHostInvitee="
                + mOnlyHostInvitee
                + ",trunk="
                + mTrunk
                + ",}";
    }

    public boolean getColleague() {
        return mColleague;
    }

    public AutoAdmitted setColleague(boolean val) {
        this.mColleague = val;
        return this;
    }

    public boolean getInvitee() {
        return mInvitee;
    }

    public AutoAdmitted setInvitee(boolean val) {
        this.mInvitee = val;
        return this;
    }

    public boolean getOnlyHostInvitee() {
        return mOnlyHostInvitee;
    }

    /**
     * This flag is independent of the invitee flag; nothing here forces the two to agree.
     */
    public AutoAdmitted setOnlyHostInvitee(boolean val) {
        this.mOnlyHostInvitee = val;
        return this;
    }

    public boolean getTrunk() {
        return mTrunk;
    }

    public AutoAdmitted setTrunk(boolean val) {
        this.mTrunk = val;
        return this;
    }
}
