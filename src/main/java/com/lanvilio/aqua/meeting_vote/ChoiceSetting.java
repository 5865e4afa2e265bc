/*
 * Settings for one vote question's choices: single or multiple choice, the fewest and most options
 * a voter may pick, and whether an answer is required. Values are stored as given, and no setter
 * checks them against each other or against the option count.
 */
package com.lanvilio.aqua.meeting_vote;

public final class ChoiceSetting {
    /**
     * 0 matches ChoiceType.Single, so a new setting is single choice.
     */
    private int mType = 0;
    /**
     * Both bounds start at -1, below the ranges noted on their getters, so a default-built setting
     * holds no in-range value until both setters are called. For a four-option question, 1 and 3
     * is a valid pair, since 0 ≤ 1 ≤ 3 ≤ 4.
     */
    private int mChooseAtLeast = -1;
    private int mChooseAtMost = -1;
    /**
     * A new setting marks the question required.
     */
    private boolean mRequired = true;

    public ChoiceSetting(){
    }
    public ChoiceSetting(
            int type,
            int chooseAtLeast,
            int chooseAtMost,
            boolean required
    ) {
        this.mType = type;
        this.mChooseAtLeast = chooseAtLeast;
        this.mChooseAtMost = chooseAtMost;
        this.mRequired = required;
    }
    @Override
    public String toString() {
        return "ChoiceSetting{" +
            "type=" + mType +
            "," + "chooseAtLeast=" + mChooseAtLeast +
            "," + "chooseAtMost=" + mChooseAtMost +
            "," + "required=" + mRequired +
            ",}";
    }

    /**
     * 问题的选项，0：单选，1：多选
     */
    public int getType() {
        return mType;
    }

    /**
     * 问题的选项，0：单选，1：多选
     */
    public ChoiceSetting setType(int value) {
        mType = value;
        return this;
    }

    /**
     * 最少选择项,范围0~ChooseAtMost
     */
    public int getChooseAtLeast() {
        return mChooseAtLeast;
    }

    /**
     * 最少选择项,范围0~ChooseAtMost
     */
    public ChoiceSetting setChooseAtLeast(int value) {
        mChooseAtLeast = value;
        return this;
    }

    /**
     * 最多选择项,范围ChooseAtLeast~选项个数
     */
    public int getChooseAtMost() {
        return mChooseAtMost;
    }

    /**
     * 最多选择项,范围ChooseAtLeast~选项个数
     */
    public ChoiceSetting setChooseAtMost(int value) {
        mChooseAtMost = value;
        return this;
    }

    /**
     * 是否为必填项
     */
    public boolean getRequired() {
        return mRequired;
    }

    /**
     * 是否为必填项
     */
    public ChoiceSetting setRequired(boolean value) {
        mRequired = value;
        return this;
    }
}
