package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import java.io.Serializable;

/**
 * The main facts of a vote in the meeting.
 */
public class VoteMainInfo implements Serializable {
    private String voteId;
    private String title;
    private VoteStatusEntity status;
    private VoteSettingEntity setting;
    private long startTime;
    private long createTime;
    private long endTime;
    private boolean voted;
    private boolean sharing;

    public String getVoteId() {
        return voteId;
    }

    public void setVoteId(String voteId) {
        this.voteId = voteId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public VoteStatusEntity getStatus() {
        return status;
    }

    public void setStatus(VoteStatusEntity status) {
        this.status = status;
    }

    public VoteSettingEntity getSetting() {
        return setting;
    }

    public void setSetting(VoteSettingEntity setting) {
        this.setting = setting;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public boolean isVoted() {
        return voted;
    }

    public void setVoted(boolean voted) {
        this.voted = voted;
    }

    public boolean isSharing() {
        return sharing;
    }

    public void setSharing(boolean sharing) {
        this.sharing = sharing;
    }

    @Override
    public String toString() {
        return "VoteMainInfo{" +
                "voteId=" + voteId +
                ", title=" + title +
                ", status=" + status +
                ", setting=" + setting +
                ", startTime=" + startTime +
                ", createTime=" + createTime +
                ", endTime=" + endTime +
                ", voted=" + voted +
                ", sharing=" + sharing +
                '}';
    }
}
