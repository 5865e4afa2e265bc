/*
 * Holds the text fields of the nameplate that FaceInfo carries: subject id, name, account, group
 * name and introduction. The constructor sets each to an empty string. toString shows only the
 * subject id, the name and whether the introduction is empty.
 */
package com.lanvilio.ylrender.entity.video;

import androidx.annotation.Keep;

@SuppressWarnings("unused")
@Keep
public final class NameplateInfo {

    private String              mSubjectId;
    private String              mName;
    private String              mAccount;
    private String              mGroupName;                                  //org
    private String              mIntroduction;

    public NameplateInfo() {
        // Empty strings rather than null keep toString's length() call from failing on a fresh
        // instance.
        mSubjectId = mName = mAccount = mGroupName = mIntroduction = "";
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String mSubjectId) {
        this.mSubjectId = mSubjectId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    public String getAccount() {
        return mAccount;
    }

    public void setAccount(String mAccount) {
        this.mAccount = mAccount;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public void setGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public void setIntroduction(String mIntroduction) {
        this.mIntroduction = mIntroduction;
    }

    @Override
    public String toString() {
        // Leaves out the account and group name and prints true or false in place of the
        // introduction; it needs a non-null mIntroduction, or length() throws a
        // NullPointerException.
        return new StringBuilder("Nameplate")
                .append("{").append("subjectId='").append(mSubjectId).append('\'')
                .append(", name='").append(mName).append('\'')
                .append(", introductionEmpty='").append(mIntroduction.length() == 0).append('\'')
                .append('}')
                .toString();
    }

}
