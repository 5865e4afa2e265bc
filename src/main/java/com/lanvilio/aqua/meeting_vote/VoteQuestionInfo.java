package com.lanvilio.aqua.meeting_vote;

import java.util.ArrayList;

/**
 * Holds one question of a vote with its options and its vote count. Setters return this for
 * chaining.
 */
public final class VoteQuestionInfo {

    /**
     * 下标
     **/
    private int mIndex;

    /**
     * id
     **/
    private String mQuestionId;

    /**
     * 题目文本
     **/
    private String mText;

    /**
     * 投票设置
     **/
    private ChoiceSetting mSetting;

    /**
     * 投票总数
     **/
    private int mTotalVotedCount;

    /**
     * 选项集合
     **/
    private ArrayList<OptionData> mOptions;

    /**
     * 初始化一个投票问题信息
     */
    public VoteQuestionInfo() {
        mIndex = 0;
        mQuestionId = "";
        mText = "";
        mSetting = new ChoiceSetting();
        mTotalVotedCount = 0;
        // Starts with an empty list rather than null, so getOptions() can be iterated on a
        // default-built object.
        mOptions = new ArrayList<OptionData>();
    }

    /**
     * 初始化一个投票问题信息
     *
     * @param index           下标
     * @param questionId      id
     * @param text            题目文本
     * @param setting         投票设置
     * @param totalVotedCount 投票总数
     * @param options         选项集合
     */
    public VoteQuestionInfo(int index, String questionId, String text, ChoiceSetting setting, int totalVotedCount, ArrayList<OptionData> options) {
        mIndex = index;
        mQuestionId = questionId;
        mText = text;
        mSetting = setting;
        mTotalVotedCount = totalVotedCount;
        // The list reference is kept, not copied. Later changes the caller makes to it show up
        // here.
        mOptions = options;
    }

    @Override
    public String toString() {
        return "VoteQuestionInfo{" +
                "index=" + mIndex +
                ",questionId=" + mQuestionId +
                ",text=" + mText +
                ",setting=" + mSetting +
                ",totalVotedCount=" + mTotalVotedCount +
                ",options=" + mOptions +
                ",}";
    }

    /**
     * 取出下标
     *
     * @return 下标
     */
    public int getIndex() {
        return mIndex;
    }

    /**
     * 放入下标
     *
     * @param index 下标
     * @return 对象自身引用
     */
    public VoteQuestionInfo setIndex(int index) {
        mIndex = index;
        return this;
    }

    /**
     * 取出id
     *
     * @return id
     */
    public String getQuestionId() {
        return mQuestionId;
    }

    /**
     * 放入id
     *
     * @param questionId id
     * @return 对象自身引用
     */
    public VoteQuestionInfo setQuestionId(String questionId) {
        mQuestionId = questionId;
        return this;
    }

    /**
     * 取出题目文本
     *
     * @return 题目文本
     */
    public String getText() {
        return mText;
    }

    /**
     * 放入题目文本
     *
     * @param text 题目文本
     * @return 对象自身引用
     */
    public VoteQuestionInfo setText(String text) {
        mText = text;
        return this;
    }

    /**
     * 取出投票设置
     *
     * @return 投票设置
     */
    public ChoiceSetting getSetting() {
        return mSetting;
    }

    /**
     * 放入投票设置
     *
     * @param setting 投票设置
     * @return 对象自身引用
     */
    public VoteQuestionInfo setSetting(ChoiceSetting setting) {
        mSetting = setting;
        return this;
    }

    /**
     * 取出投票总数
     *
     * @return 投票总数
     */
    public int getTotalVotedCount() {
        return mTotalVotedCount;
    }

    /**
     * 放入投票总数
     *
     * @param totalVotedCount 投票总数
     * @return 对象自身引用
     */
    public VoteQuestionInfo setTotalVotedCount(int totalVotedCount) {
        // The count is stored as given. Nothing here ties it to the options in mOptions.
        mTotalVotedCount = totalVotedCount;
        return this;
    }

    /**
     * 取出选项集合
     *
     * @return 选项集合
     */
    public ArrayList<OptionData> getOptions() {
        // Returns the stored list itself, so changes made through it change this object.
        return mOptions;
    }

    /**
     * 放入选项集合
     *
     * @param options 选项集合
     * @return 对象自身引用
     */
    public VoteQuestionInfo setOptions(ArrayList<OptionData> options) {
        mOptions = options;
        return this;
    }
}
