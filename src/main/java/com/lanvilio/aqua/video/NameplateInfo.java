/*
 * Holds the local person's nameplate text: name, account, group, introduction and a globally
 * unique id, all as Java Strings. Every field starts as the empty string, so a default instance
 * returns no null until a setter or the constructor stores one.
 */
package com.lanvilio.aqua.video;

/**
 * Has no equals or hashCode of its own, so two instances with the same text still compare by
 * identity.
 */
public final class NameplateInfo {
    // 本地人员姓名 utf8格式
    private String mName = "";
    // 本地人员账号 utf8格式
    private String mAccount = "";
    // 本地人员组织信息 utf8格式
    private String mGroupName = "";
    // 本地人员个人介绍 utf8格式
    private String mIntroduction = "";
    // 本地人员全球唯一ID
    private String mSubjectId = "";

    public NameplateInfo() {}

    /**
     * Stores each reference as given, including null; toString then prints "null" for that field.
     */
    public NameplateInfo(String name, String account, String groupName, String introduction, String subjectId) {
        mName = name;
        mAccount = account;
        mGroupName = groupName;
        mIntroduction = introduction;
        mSubjectId = subjectId;
    }

    @Override
    public String toString() {
        return "NameplateInfo{" +
        "name=" + mName + "," +
        "account=" + mAccount + "," +
        "groupName=" + mGroupName + "," +
        "introduction=" + mIntroduction + "," +
        "subjectId=" + mSubjectId + "," +
        "}";
    }

    public String getName() {
        return mName;
    }

    public NameplateInfo setName(String value) {
        mName = value;
        return this;
    }

    public String getAccount() {
        return mAccount;
    }

    public NameplateInfo setAccount(String value) {
        mAccount = value;
        return this;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public NameplateInfo setGroupName(String value) {
        mGroupName = value;
        return this;
    }

    public String getIntroduction() {
        return mIntroduction;
    }

    public NameplateInfo setIntroduction(String value) {
        mIntroduction = value;
        return this;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public NameplateInfo setSubjectId(String value) {
        mSubjectId = value;
        return this;
    }
}
