/*
 * Full state of one vote, the value MeetingVote.getVoteDetailInfo returns: id, name, status,
 * settings, sharing flag, three timestamps, a voted flag, the total vote count and the list of
 * questions. Every field is plain data with a getter and a chained setter, and no field is
 * computed from another here. toString nests the settings and each question's own toString output.
 */
package com.lanvilio.aqua.meeting_vote;

import java.util.ArrayList;

public final class VoteDetailInfo {
    private String mVoteId = "";
    private String mName = "";
    private int mStatus = 0;
    private VoteSetting mSetting;
    private boolean mIsSharing = false;
    /**
     * The three timestamps are longs that start at 0. Nothing here checks that createTime ≤
     * startTime ≤ endTime or fixes their unit.
     */
    private long mCreateTime = 0;
    private long mStartTime = 0;
    private long mEndTime = 0;
    private boolean mVoted = false;
    /**
     * Held as its own field and not summed from the questions' option counts here, so replacing or
     * editing questions does not change it.
     */
    private int mTotalVotedCount = 0;
    private ArrayList<VoteQuestionInfo> mQuestions = new ArrayList<VoteQuestionInfo>();

    public VoteDetailInfo(){
        // Only the setting gets a fresh object here. The questions list comes from its field
        // initializer, and the full constructor replaces both with the caller's references, null
        // included.
        this.mSetting = new VoteSetting();
    }
    public VoteDetailInfo(
            String voteId,
            String name,
            int status,
            VoteSetting setting,
            boolean isSharing,
            long createTime,
            long startTime,
            long endTime,
            boolean voted,
            int totalVotedCount,
            ArrayList<VoteQuestionInfo> questions
    ) {
        // Arguments are stored without copying setting or questions, so the caller and this object
        // share those objects.
        this.mVoteId = voteId;
        this.mName = name;
        this.mStatus = status;
        this.mSetting = setting;
        this.mIsSharing = isSharing;
        this.mCreateTime = createTime;
        this.mStartTime = startTime;
        this.mEndTime = endTime;
        this.mVoted = voted;
        this.mTotalVotedCount = totalVotedCount;
        this.mQuestions = questions;
    }
    @Override
    public String toString() {
        return "VoteDetailInfo{" +
            "voteId=" + mVoteId +
            "," + "name=" + mName +
            "," + "status=" + mStatus +
            "," + "setting=" + mSetting +
            "," + "isSharing=" + mIsSharing +
            "," + "createTime=" + mCreateTime +
            "," + "startTime=" + mStartTime +
            "," + "endTime=" + mEndTime +
            "," + "voted=" + mVoted +
            "," + "totalVotedCount=" + mTotalVotedCount +
            "," + "questions=" + mQuestions +
            ",}";
    }

    /**
     * 投票id
     */
    public String getVoteId() {
        return mVoteId;
    }

    /**
     * 投票id
     */
    public VoteDetailInfo setVoteId(String value) {
        mVoteId = value;
        return this;
    }

    /**
     * 投票名称
     */
    public String getName() {
        return mName;
    }

    /**
     * 投票名称
     */
    public VoteDetailInfo setName(String value) {
        mName = value;
        return this;
    }

    /**
     * 投票状态
     */
    public int getStatus() {
        return mStatus;
    }

    /**
     * 投票状态
     */
    public VoteDetailInfo setStatus(int value) {
        mStatus = value;
        return this;
    }

    /**
     * 投票设置项
     */
    public VoteSetting getSetting() {
        return mSetting;
    }

    /**
     * 投票设置项
     */
    public VoteDetailInfo setSetting(VoteSetting value) {
        mSetting = value;
        return this;
    }

    /**
     * 是否共享中
     */
    public boolean getIsSharing() {
        return mIsSharing;
    }

    /**
     * 是否共享中
     */
    public VoteDetailInfo setIsSharing(boolean value) {
        mIsSharing = value;
        return this;
    }

    /**
     * 创建时间戳
     */
    public long getCreateTime() {
        return mCreateTime;
    }

    /**
     * 创建时间戳
     */
    public VoteDetailInfo setCreateTime(long value) {
        mCreateTime = value;
        return this;
    }

    /**
     * 开始时间戳
     */
    public long getStartTime() {
        return mStartTime;
    }

    /**
     * 开始时间戳
     */
    public VoteDetailInfo setStartTime(long value) {
        mStartTime = value;
        return this;
    }

    /**
     * 结束时间戳
     */
    public long getEndTime() {
        return mEndTime;
    }

    /**
     * 结束时间戳
     */
    public VoteDetailInfo setEndTime(long value) {
        mEndTime = value;
        return this;
    }

    /**
     * 是否已参与投票
     */
    public boolean getVoted() {
        return mVoted;
    }

    /**
     * 是否已参与投票
     */
    public VoteDetailInfo setVoted(boolean value) {
        mVoted = value;
        return this;
    }

    /**
     * 参与投票总人次
     */
    public int getTotalVotedCount() {
        return mTotalVotedCount;
    }

    /**
     * 参与投票总人次
     */
    public VoteDetailInfo setTotalVotedCount(int value) {
        mTotalVotedCount = value;
        return this;
    }

    /**
     * 问题列表
     */
    public ArrayList<VoteQuestionInfo> getQuestions() {
        // Returns the live list, so adding or removing questions through it changes this object.
        return mQuestions;
    }

    /**
     * 问题列表
     */
    public VoteDetailInfo setQuestions(ArrayList<VoteQuestionInfo> value) {
        mQuestions = value;
        return this;
    }
}
