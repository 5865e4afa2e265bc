/*
 * Holds the host's display name along with the enterprise number and enterprise name, as one part
 * of MeetingStaticInfo. Fields start as empty strings. The full constructor and the setters store
 * whatever they are given, null included, and each setter returns this so calls can be chained.
 */
package com.lanvilio.aqua.meeting;

public final class OrganizerInfo {
    /**
     * 主持人名字
     */
    private String mDisplayName;

    /**
     * 主持方号码 企业号码
     */
    private String mEnterpriseNum;

    /**
     * 企业名称
     */
    private String mEnterpriseName;

    public OrganizerInfo() {
        this.mDisplayName = "";
        this.mEnterpriseNum = "";
        this.mEnterpriseName = "";
    }

    public OrganizerInfo(String displayName, String enterpriseNum, String enterpriseName) {
        this.mDisplayName = displayName;
        this.mEnterpriseNum = enterpriseNum;
        this.mEnterpriseName = enterpriseName;
    }

    /**
     * Prints each field bare with no quoting, so an empty name shows as "displayName=,". A null
     * field prints as null, and the text ends with a comma before the brace.
     */
    @Override
    public String toString() {
        return "OrganizerInfo{" +
               "displayName=" + mDisplayName +
               ",enterpriseNum=" + mEnterpriseNum +
               ",enterpriseName=" + mEnterpriseName +
               ",}";
    }

    public String getDisplayName() {
        return mDisplayName;
    }
    public OrganizerInfo setDisplayName(String displayName) {
        this.mDisplayName = displayName;
        return this;
    }

    public String getEnterpriseNum() {
        return mEnterpriseNum;
    }
    public OrganizerInfo setEnterpriseNum(String enterpriseNum) {
        this.mEnterpriseNum = enterpriseNum;
        return this;
    }

    public String getEnterpriseName() {
        return mEnterpriseName;
    }
    public OrganizerInfo setEnterpriseName(String enterpriseName) {
        this.mEnterpriseName = enterpriseName;
        return this;
    }
}
