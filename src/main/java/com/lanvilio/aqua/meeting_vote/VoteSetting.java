package com.lanvilio.aqua.meeting_vote;

// 投票设置
public final class VoteSetting {

    /**
     * 匿名投票
     **/
    private boolean mIsAnonymous;

    /**
     * 与会者可创建投票
     **/
    private boolean mAllowAttendeeVote;

    /**
     * 初始化一个投票设置
     */
    public VoteSetting() {
        // Both flags default to false: the vote is not anonymous and attendees may not create
        // votes.
        mIsAnonymous = false;
        mAllowAttendeeVote = false;
    }

    /**
     * 初始化一个投票设置
     *
     * @param isAnonymous      匿名投票
     * @param allowAttendeeVote 与会者可创建投票
     */
    public VoteSetting(boolean isAnonymous, boolean allowAttendeeVote) {
        // Flags are stored as given. The two are independent and neither constrains the other.
        mIsAnonymous = isAnonymous;
        mAllowAttendeeVote = allowAttendeeVote;
    }

    @Override
    public String toString() {
        return "VoteSetting{" +
                "isAnonymous=" + mIsAnonymous +
                ",allowAttendeeVote=" + mAllowAttendeeVote +
                ",}";
    }

    /**
     * 取出匿名投票
     *
     * @return 匿名投票
     */
    public boolean getIsAnonymous() {
        return mIsAnonymous;
    }

    /**
     * 放入匿名投票
     *
     * @param isAnonymous 匿名投票
     * @return 对象自身引用
     */
    public VoteSetting setIsAnonymous(boolean isAnonymous) {
        // Returns this so it can be chained with setAllowAttendeeVote.
        mIsAnonymous = isAnonymous;
        return this;
    }

    /**
     * 取出与会者可创建投票
     *
     * @return 与会者可创建投票
     */
    public boolean getAllowAttendeeVote() {
        return mAllowAttendeeVote;
    }

    /**
     * 放入与会者可创建投票
     *
     * @param allowAttendeeVote 与会者可创建投票
     * @return 对象自身引用
     */
    public VoteSetting setAllowAttendeeVote(boolean allowAttendeeVote) {
        mAllowAttendeeVote = allowAttendeeVote;
        return this;
    }
}
