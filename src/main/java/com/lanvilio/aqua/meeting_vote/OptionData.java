/*
 * Describes one answer option of a vote question together with its results: a 1-based index, an
 * id, its text, whether it is selected, its vote count and its share of the votes. All fields are
 * plain values with chained setters, and toString lists them in declaration order.
 */
package com.lanvilio.aqua.meeting_vote;

public final class OptionData {
    /**
     * Starts at 0, below the 1-based numbering noted on the getter, so a default-built option has
     * no valid index until setIndex is called.
     */
    private int mIndex = 0;
    /**
     * Id and text start as empty strings, so callers and toString see "" rather than null until
     * the fields are set.
     */
    private String mOptionId = "";
    private String mText = "";
    private boolean mSelected = false;
    /**
     * Count and rate are stored separately, and neither is derived from the other here. For 3 of
     * 12 votes the rate could be 0.25 as a fraction or 25 as a percentage, and this class does not
     * fix which scale is used.
     */
    private int mVotedCount = 0;
    private double mVoteRate = 0.0;

    public OptionData(){
    }
    public OptionData(
            int index,
            String optionId,
            String text,
            boolean selected,
            int votedCount,
            double voteRate
    ) {
        this.mIndex = index;
        this.mOptionId = optionId;
        this.mText = text;
        this.mSelected = selected;
        this.mVotedCount = votedCount;
        this.mVoteRate = voteRate;
    }
    @Override
    public String toString() {
        return "OptionData{" +
            "index=" + mIndex +
            "," + "optionId=" + mOptionId +
            "," + "text=" + mText +
            "," + "selected=" + mSelected +
            "," + "votedCount=" + mVotedCount +
            "," + "voteRate=" + mVoteRate +
            ",}";
    }

    /**
     * 选项序号，从1开始
     */
    public int getIndex() {
        return mIndex;
    }

    /**
     * 选项序号，从1开始
     */
    public OptionData setIndex(int value) {
        mIndex = value;
        return this;
    }

    /**
     * 选项Id
     */
    public String getOptionId() {
        return mOptionId;
    }

    /**
     * 选项Id
     */
    public OptionData setOptionId(String value) {
        mOptionId = value;
        return this;
    }

    /**
     * 选项内容
     */
    public String getText() {
        return mText;
    }

    /**
     * 选项内容
     */
    public OptionData setText(String value) {
        mText = value;
        return this;
    }

    /**
     * 是否被选中
     */
    public boolean getSelected() {
        return mSelected;
    }

    /**
     * 是否被选中
     */
    public OptionData setSelected(boolean value) {
        mSelected = value;
        return this;
    }

    /**
     * 选项票数
     */
    public int getVotedCount() {
        return mVotedCount;
    }

    /**
     * 选项票数
     */
    public OptionData setVotedCount(int value) {
        mVotedCount = value;
        return this;
    }

    /**
     * 选项所占比例
     */
    public double getVoteRate() {
        return mVoteRate;
    }

    /**
     * 选项所占比例
     */
    public OptionData setVoteRate(double value) {
        mVoteRate = value;
        return this;
    }
}
