/*
 * Mutable holder of the title, upgrade type and avatar URL passed to
 * MeetingUpgrade.upgradeMeeting2. Setters return this, so a request can be built in one chained
 * expression, for example new
 * UpgradeMeetingParam().setTitle(t).setUpgradeMeetingType(UpgradeMeetingType.AudioMeeting).
 */
package com.lanvilio.aqua.meeting_upgrade;

public final class UpgradeMeetingParam {
    // Properties
    private String mTitle;
    private int mUpgradeMeetingType;
    private String mAvatarUrl;

    /**
     * Defaults are empty strings and UpgradeMeetingType.Invalid, so a param left unset still has
     * non-null fields.
     */
    public UpgradeMeetingParam() {
        mTitle = "";
        mUpgradeMeetingType = UpgradeMeetingType.Invalid;
        mAvatarUrl = "";
    }

    public UpgradeMeetingParam(String title, int upgradeMeetingType, String avatarUrl) {
        mTitle = title;
        mUpgradeMeetingType = upgradeMeetingType;
        mAvatarUrl = avatarUrl;
    }

    public String toString() {
        return "UpgradeMeetingParam{title=" + mTitle + ",upgradeMeetingType=" + mUpgradeMeetingType + ",avatarUrl=" + mAvatarUrl + ",}";
    }

    public String getTitle() {
        return mTitle;
    }

    public UpgradeMeetingParam setTitle(String title) {
        mTitle = title;
        return this;
    }

    public int getUpgradeMeetingType() {
        return mUpgradeMeetingType;
    }

    /**
     * Any int is stored; nothing restricts it to UpgradeMeetingType values at run time.
     */
    public UpgradeMeetingParam setUpgradeMeetingType(int upgradeMeetingType) {
        mUpgradeMeetingType = upgradeMeetingType;
        return this;
    }

    public String getAvatarUrl() {
        return mAvatarUrl;
    }

    public UpgradeMeetingParam setAvatarUrl(String avatarUrl) {
        mAvatarUrl = avatarUrl;
        return this;
    }
}
