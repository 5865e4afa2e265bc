package com.lanvilio.aqua.meeting_vote;

/**
 * Holds the top-level state of one vote. Every setter returns this so calls can be chained.
 */
public final class VoteMainInfo {

    /**
     * id
     **/
    private String mVoteId;

    /**
     * 主题名称
     **/
    private String mName;

    /**
     * 投票状态
     */
    private int mStatus;

    /**
     * 投票设置
     **/
    private VoteSetting mSetting;

    /**
     * 是否正在分享
     **/
    private boolean mIsSharing;

    /**
     * 创建时间
     **/
    private long mCreateTime;

    /**
     * 开始时间
     **/
    private long mStartTime;

    /**
     * 结束时间
     **/
    private long mEndTime;

    /**
     * 是否已投票
     **/
    private boolean mVoted;

    /**
     * 初始化一个投票主题信息
     */
    public VoteMainInfo() {
        mVoteId = "";
        mName = "";
        // 0 is VoteStatus.NotStarted, so a default-built object reads as a vote that has not
        // started.
        mStatus = 0;
        // A fresh VoteSetting rather than null, so getSetting() on a default-built object can be
        // used at once.
        mSetting = new VoteSetting();
        mIsSharing = false;
        // All three times start at 0 until they are set.
        mCreateTime = 0L;
        mStartTime = 0L;
        mEndTime = 0L;
        mVoted = false;
    }

    /**
     * 初始化一个投票主题信息
     *
     * @param voteId     id
     * @param name       主题名称
     * @param status     投票状态
     * @param setting    投票设置
     * @param isSharing  是否正在分享
     * @param createTime 创建时间
     * @param startTime  开始时间
     * @param endTime    结束时间
     * @param voted      是否已投票
     */
    public VoteMainInfo(String voteId, String name, int status, VoteSetting setting, boolean isSharing, long createTime, long startTime, long endTime, boolean voted) {
        // Arguments are stored as given, with no null or range check. A null setting or name comes
        // back unchanged from its getter.
        mVoteId = voteId;
        mName = name;
        mStatus = status;
        mSetting = setting;
        mIsSharing = isSharing;
        mCreateTime = createTime;
        mStartTime = startTime;
        mEndTime = endTime;
        mVoted = voted;
    }

    /**
     * Fields are joined with commas, and the last is followed by ",}". The setting is printed
     * through VoteSetting.toString().
     */
    @Override
    public String toString() {
        return "VoteMainInfo{" +
                "voteId=" + mVoteId +
                ",name=" + mName +
                ",status=" + mStatus +
                ",setting=" + mSetting +
                ",isSharing=" + mIsSharing +
                ",createTime=" + mCreateTime +
                ",startTime=" + mStartTime +
                ",endTime=" + mEndTime +
                ",voted=" + mVoted +
                ",}";
    }

    /**
     * 取出id
     *
     * @return id
     */
    public String getVoteId() {
        return mVoteId;
    }

    /**
     * 放入id
     *
     * @param voteId id
     * @return 对象自身引用
     */
    public VoteMainInfo setVoteId(String voteId) {
        mVoteId = voteId;
        return this;
    }

    /**
     * 取出主题名称
     *
     * @return 主题名称
     */
    public String getName() {
        return mName;
    }

    /**
     * 放入主题名称
     *
     * @param name 主题名称
     * @return 对象自身引用
     */
    public VoteMainInfo setName(String name) {
        mName = name;
        return this;
    }

    /**
     * 取出投票状态
     *
     * @return 投票状态
     */
    @VoteStatus
    public int getStatus() {
        return mStatus;
    }

    /**
     * 放入投票状态
     *
     * @param status 投票状态
     * @return 对象自身引用
     */
    public VoteMainInfo setStatus(@VoteStatus int status) {
        // @VoteStatus is kept in source only, so it is only checked at compile time. Any int is
        // stored here unchanged.
        mStatus = status;
        return this;
    }

    /**
     * 取出投票设置
     *
     * @return 投票设置
     */
    public VoteSetting getSetting() {
        return mSetting;
    }

    /**
     * 放入投票设置
     *
     * @param setting 投票设置
     * @return 对象自身引用
     */
    public VoteMainInfo setSetting(VoteSetting setting) {
        mSetting = setting;
        return this;
    }

    /**
     * 取出是否正在分享
     *
     * @return 是否正在分享
     */
    public boolean getIsSharing() {
        return mIsSharing;
    }

    /**
     * 放入是否正在分享
     *
     * @param isSharing 是否正在分享
     * @return 对象自身引用
     */
    public VoteMainInfo setIsSharing(boolean isSharing) {
        mIsSharing = isSharing;
        return this;
    }

    /**
     * 取出创建时间
     *
     * @return 创建时间
     */
    public long getCreateTime() {
        return mCreateTime;
    }

    /**
     * 放入创建时间
     *
     * @param createTime 创建时间
     * @return 对象自身引用
     */
    public VoteMainInfo setCreateTime(long createTime) {
        mCreateTime = createTime;
        return this;
    }

    /**
     * 取出开始时间
     *
     * @return 开始时间
     */
    public long getStartTime() {
        return mStartTime;
    }

    /**
     * 放入开始时间
     *
     * @param startTime 开始时间
     * @return 对象自身引用
     */
    public VoteMainInfo setStartTime(long startTime) {
        mStartTime = startTime;
        return this;
    }

    /**
     * 取出结束时间
     *
     * @return 结束时间
     */
    public long getEndTime() {
        return mEndTime;
    }

    /**
     * 放入结束时间
     *
     * @param endTime 结束时间
     * @return 对象自身引用
     */
    public VoteMainInfo setEndTime(long endTime) {
        mEndTime = endTime;
        return this;
    }

    /**
     * 取出是否已投票
     *
     * @return 是否已投票
     */
    public boolean getVoted() {
        return mVoted;
    }

    /**
     * 放入是否已投票
     *
     * @param voted 是否已投票
     * @return 对象自身引用
     */
    public VoteMainInfo setVoted(boolean voted) {
        mVoted = voted;
        return this;
    }
}
