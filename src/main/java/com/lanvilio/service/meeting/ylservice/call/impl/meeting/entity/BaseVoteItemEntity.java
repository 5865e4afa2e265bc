/*
 * Serves as the base record for vote and survey list items. It carries the vote's identity, name,
 * timing, setting and status objects, counts and the user's voted flag. itemType tells rows apart
 * using QUESTION (0), OPTION (1) or OPTION_STATISTICS (2); type is a separate field for the vote
 * type. It implements Serializable, so the referenced VoteSettingEntity and VoteStatusEntity must
 * also be serializable whenever they are non-null. Otherwise Java serialization throws
 * NotSerializableException.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.io.Serializable;

/**
 * 投票/调查 item 基类
 */
public class BaseVoteItemEntity implements Serializable {

    /**
     * The default itemType of 0 equals QUESTION, so an item whose type is never set counts as a
     * question row.
     */
    public static final int QUESTION = 0;

    public static final int OPTION = 1;

    public static final int OPTION_STATISTICS = 2;

    /**
     * Holds one of the three constants above; the setter accepts any int without checking.
     */
    private int itemType;

    /**
     * 结束时间
     */
    private long endTime;

    /**
     * 是否共享到了舞台
     */
    private boolean isSharing;

    /**
     * 问卷调查名称
     */
    private String name;


    /**
     * 问卷调查设置
     */
    private VoteSettingEntity mVoteSettingEntity;

    /**
     * 开始时间
     */
    private long startTime;

    /**
     * 投票状态
     */
    private VoteStatusEntity mVoteStatusEntity;

    /**
     * 总投票用户数
     */
    private int totalVotedCount;

    /**
     * 总问题数
     */
    private int totalQuestionCount;

    /**
     * Whether the current user has already voted; it defaults to false.
     */
    private boolean voted;

    private String voteId;

    private long createTime;

    /**
     * 投票类型
     */
    private int type;

    public int getTotalQuestionCount() {
        return totalQuestionCount;
    }

    public void setTotalQuestionCount(int totalQuestionCount) {
        this.totalQuestionCount = totalQuestionCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * endTime, startTime and createTime are stored as raw long values, and the class neither
     * converts nor compares them.
     */
    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isSharing() {
        return isSharing;
    }

    public void setSharing(boolean sharing) {
        isSharing = sharing;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public VoteSettingEntity getVoteSettingEntity() {
        return mVoteSettingEntity;
    }

    public void setVoteSettingEntity(VoteSettingEntity voteSettingEntity) {
        mVoteSettingEntity = voteSettingEntity;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public VoteStatusEntity getVoteStatusEntity() {
        return mVoteStatusEntity;
    }

    public void setVoteStatusEntity(VoteStatusEntity voteStatusEntity) {
        mVoteStatusEntity = voteStatusEntity;
    }

    public int getTotalVotedCount() {
        return totalVotedCount;
    }

    public void setTotalVotedCount(int totalVotedCount) {
        this.totalVotedCount = totalVotedCount;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }


    /**
     * Subclasses that override toString without calling super, such as AnswerStatisticsEntity, do
     * not include these fields.
     */
    @Override
    public String toString() {
        return "BaseVoteItemEntity{" +
                "itemType=" + itemType +
                ", endTime=" + endTime +
                ", isSharing=" + isSharing +
                ", name='" + name + '\'' +
                ", mVoteSettingEntity=" + mVoteSettingEntity +
                ", startTime=" + startTime +
                ", mVoteStatusEntity=" + mVoteStatusEntity +
                ", totalVotedCount=" + totalVotedCount +
                ", totalQuestionCount=" + totalQuestionCount +
                ", voted=" + voted +
                ", voteId='" + voteId + '\'' +
                ", createTime=" + createTime +
                ", type=" + type +
                '}';
    }
}
