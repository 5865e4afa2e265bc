/*
 * Holds three audience permission flags: renaming themselves, seeing the panelist list, and seeing
 * the participant count. The no-arg constructor turns all three off, and the other sets them in
 * order. Each setter returns this, so several can be chained in one expression, and toString lists
 * the flags in field order.
 */
package com.lanvilio.aqua.meeting_setting;

public final class AudienceSetting {
    // 观众是否可以自己改名字
    private boolean mAllowRenameSelf;
    // 观众是否可以看到嘉宾列表
    private boolean mAllowViewPanelist;
    // 观众是否可以看到人数
    private boolean mAllowViewParticipantCount;

    /**
     * All three rights start denied, so an audience gets none of them unless a setter or the full
     * constructor grants them.
     */
    public AudienceSetting() {
        this.mAllowRenameSelf = false;
        this.mAllowViewPanelist = false;
        this.mAllowViewParticipantCount = false;
    }

    public AudienceSetting(boolean allowRenameSelf, boolean allowViewPanelist, boolean allowViewParticipantCount) {
        this.mAllowRenameSelf = allowRenameSelf;
        this.mAllowViewPanelist = allowViewPanelist;
        this.mAllowViewParticipantCount = allowViewParticipantCount;
    }

    @Override
    public String toString() {
        return "AudienceSetting{"
                + "allowRenameSelf="
                + mAllowRenameSelf
                + ",allowViewPanelist="
                + mAllowViewPanelist
                + ",allowViewParticipantCount="
                + mAllowViewParticipantCount
                + ",}";
    }

    public boolean getAllowRenameSelf() {
        return mAllowRenameSelf;
    }

    /**
     * Returns this, so new AudienceSetting().setAllowRenameSelf(true).setAllowViewPanelist(true)
     * leaves only the count flag false.
     */
    public AudienceSetting setAllowRenameSelf(boolean val) {
        this.mAllowRenameSelf = val;
        return this;
    }

    public boolean getAllowViewPanelist() {
        return mAllowViewPanelist;
    }

    public AudienceSetting setAllowViewPanelist(boolean val) {
        this.mAllowViewPanelist = val;
        return this;
    }

    public boolean getAllowViewParticipantCount() {
        return mAllowViewParticipantCount;
    }

    public AudienceSetting setAllowViewParticipantCount(boolean val) {
        this.mAllowViewParticipantCount = val;
        return this;
    }
}
