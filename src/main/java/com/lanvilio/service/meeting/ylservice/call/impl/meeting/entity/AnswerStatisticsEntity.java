/*
 * One flat record serves both question rows and option rows of a vote or survey result. It adds
 * per-question fields (questionId, choice setting) and per-option fields (text, rate, counts,
 * selected flag) to the shared vote data inherited from BaseVoteItemEntity. Fields that do not
 * apply to a row keep their Java defaults: 0, 0.0, false or null. Nothing here computes a value;
 * every statistic is stored exactly as a caller sets it.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class AnswerStatisticsEntity extends BaseVoteItemEntity {
    /**
     * 该问题在所有问题中的索引（question和option共有）
     */
    private int index;


    /**
     * 单选or多选  或 第一个option的index
     */
    private int selectedCount;

    /**
     * --------- 以下为option 特有字段
     */

    /**
     * 选项内容 option
     */
    private String text;

    /**
     * 选中该选项用户数占总用户数的比例 option
     */
    private double voteRate;

    /**
     * 选项ID   option
     */
    private String optionId;

    /**
     * 是否选中了这个选项 option
     */
    private boolean selected;

    /**
     * 选择该选项的用户数 option
     */
    private int votedCount;

    /**
     * ----------- 以下为 question 特有字段
     */

    /**
     * 问题ID question
     */
    private String questionId;

    /**
     * 选项设置 question
     */
    private ChoiceSettingEntity mChoiceSetting;


    /**
     * Accessor names drop the m prefix of the backing field, so callers use getChoiceSetting and
     * setChoiceSetting.
     */
    public ChoiceSettingEntity getChoiceSetting() {
        return mChoiceSetting;
    }

    public void setChoiceSetting(ChoiceSettingEntity choiceSetting) {
        mChoiceSetting = choiceSetting;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public void setSelectedCount(int selectedCount) {
        this.selectedCount = selectedCount;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getVoteRate() {
        return voteRate;
    }

    /**
     * Stored as given; the class does not derive it from votedCount and the inherited
     * totalVotedCount, so keeping the three consistent is up to the caller.
     */
    public void setVoteRate(double voteRate) {
        this.voteRate = voteRate;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getVotedCount() {
        return votedCount;
    }

    public void setVotedCount(int votedCount) {
        this.votedCount = votedCount;
    }

    /**
     * Does not call super.toString, so inherited fields such as voteId, name and itemType are
     * absent from this output.
     */
    @Override
    public String toString() {
        return "AnswerStatisticsEntity{" +
                ", questionId='" + questionId + '\'' +
                ", index=" + index +
                ", selectedCount=" + selectedCount +
                ", text='" + text + '\'' +
                ", voteRate=" + voteRate +
                ", optionId='" + optionId + '\'' +
                ", selected=" + selected +
                ", votedCount=" + votedCount +
                ", mChoiceSetting=" + mChoiceSetting +
                '}';
    }
}
