/*
 * Holds the rules for a choice: whether it is single, the fewest and most picks allowed, and
 * whether an answer is required.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public class ChoiceSettingEntity {
    private boolean isSingle;
    /**
     * Both bounds default to 0. No setter checks that chooseAtLeast stays at or below
     * chooseAtMost, or that the bounds agree with isSingle.
     */
    private int chooseAtLeast;
    private int chooseAtMost;
    private boolean required;

    public boolean isSingle() {
        return isSingle;
    }

    public void setSingle(boolean single) {
        isSingle = single;
    }

    public int getChooseAtLeast() {
        return chooseAtLeast;
    }

    public void setChooseAtLeast(int chooseAtLeast) {
        this.chooseAtLeast = chooseAtLeast;
    }

    public int getChooseAtMost() {
        return chooseAtMost;
    }

    public void setChooseAtMost(int chooseAtMost) {
        this.chooseAtMost = chooseAtMost;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    @Override
    public String toString() {
        return "ChoiceSettingEntity{" +
                "isSingle=" + isSingle +
                ", chooseAtLeast=" + chooseAtLeast +
                ", chooseAtMost=" + chooseAtMost +
                ", required=" + required +
                '}';
    }
}
