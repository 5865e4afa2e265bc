/*
 * Holds the details of one VMR: identifiers, the name in plain and pinyin forms, number, call-in
 * password, owner nickname, the interpretation switch and the lists of interpreters and
 * participants. It shares its first eight fields with VmrInfo but has none of that class's meeting
 * option fields, and adds the two lists. Values only pass through: constructors and setters store
 * what they get, getters return it, and toString prints the fields in declaration order.
 */
package com.lanvilio.aqua.schedule;

import java.util.ArrayList;

public final class VmrDetailInfo {
    /**
     * Defaults to an empty string, like every other string field here, so no getter returns null
     * unless null is passed in.
     */
    private String mVmrId;

    private String mPartyId;

    /**
     * VMR名称
     */
    private String mName;

    /**
     * VMR名称的拼音
     */
    private String mNamePinyin;

    /**
     * VMR名称的拼音，用于搜索匹配
     */
    private String mNamePinyinForSearch;

    /**
     * 会议号
     */
    private String mNumber;

    /**
     * 呼入密码
     */
    private String mPassword;

    /**
     * VMR拥有者昵称
     */
    private String mOrganizerName;

    /**
     * 是否启用会议翻译
     */
    private boolean mEnableInterpretation;

    /**
     * 会议翻译列表
     */
    private ArrayList<InterpreterInfo> mInterpreters;

    /**
     * 参与人名单
     */
    private ArrayList<MemberInfo> mParticipants;

    /**
     * Fills every string with an empty string, the flag with false and both lists with new empty
     * ArrayLists, so a default object has no null fields.
     */
    public VmrDetailInfo() {
        mVmrId = "";
        mPartyId = "";
        mName = "";
        mNamePinyin = "";
        mNamePinyinForSearch = "";
        mNumber = "";
        mPassword = "";
        mOrganizerName = "";
        mEnableInterpretation = false;
        mInterpreters = new ArrayList<InterpreterInfo>();
        mParticipants = new ArrayList<MemberInfo>();
    }

    /**
     * Stores each argument as given, with no null or format check; the two lists are kept by
     * reference, so the caller's later changes to them show here.
     */
    public VmrDetailInfo(String vmrId,
            String partyId,
            String name,
            String namePinyin,
            String namePinyinForSearch,
            String number,
            String password,
            String organizerName,
            boolean enableInterpretation,
            ArrayList<InterpreterInfo> interpreters,
            ArrayList<MemberInfo> participants) {
        mVmrId = vmrId;
        mPartyId = partyId;
        mName = name;
        mNamePinyin = namePinyin;
        mNamePinyinForSearch = namePinyinForSearch;
        mNumber = number;
        mPassword = password;
        mOrganizerName = organizerName;
        mEnableInterpretation = enableInterpretation;
        mInterpreters = interpreters;
        mParticipants = participants;
    }

    /**
     * Lists all eleven fields in declaration order, each followed by a comma, so the text ends
     * with ",}"; the list fields print through ArrayList's own toString.
     */
    @Override
    public String toString() {
        return "VmrDetailInfo{" +
                "vmrId=" + mVmrId + "," +
                "partyId=" + mPartyId + "," +
                "name=" + mName + "," +
                "namePinyin=" + mNamePinyin + "," +
                "namePinyinForSearch=" + mNamePinyinForSearch + "," +
                "number=" + mNumber + "," +
                "password=" + mPassword + "," +
                "organizerName=" + mOrganizerName + "," +
                "enableInterpretation=" + mEnableInterpretation + "," +
                "interpreters=" + mInterpreters + "," +
                "participants=" + mParticipants + "," +
                "}";
    }

    public String getVmrId() {
        return mVmrId;
    }

    public VmrDetailInfo setVmrId(String value) {
        mVmrId = value;
        return this;
    }

    public String getPartyId() {
        return mPartyId;
    }

    public VmrDetailInfo setPartyId(String value) {
        mPartyId = value;
        return this;
    }

    public String getName() {
        return mName;
    }

    public VmrDetailInfo setName(String value) {
        mName = value;
        return this;
    }

    public String getNamePinyin() {
        return mNamePinyin;
    }

    public VmrDetailInfo setNamePinyin(String value) {
        mNamePinyin = value;
        return this;
    }

    public String getNamePinyinForSearch() {
        return mNamePinyinForSearch;
    }

    public VmrDetailInfo setNamePinyinForSearch(String value) {
        mNamePinyinForSearch = value;
        return this;
    }

    public String getNumber() {
        return mNumber;
    }

    public VmrDetailInfo setNumber(String value) {
        mNumber = value;
        return this;
    }

    public String getPassword() {
        return mPassword;
    }

    public VmrDetailInfo setPassword(String value) {
        mPassword = value;
        return this;
    }

    public String getOrganizerName() {
        return mOrganizerName;
    }

    public VmrDetailInfo setOrganizerName(String value) {
        mOrganizerName = value;
        return this;
    }

    /**
     * The switch is held apart from the interpreter list, so it can be true while that list is
     * empty or false while it has entries.
     */
    public boolean getEnableInterpretation() {
        return mEnableInterpretation;
    }

    public VmrDetailInfo setEnableInterpretation(boolean value) {
        mEnableInterpretation = value;
        return this;
    }

    /**
     * Returns the stored list itself; adding to it changes this object.
     */
    public ArrayList<InterpreterInfo> getInterpreters() {
        return mInterpreters;
    }

    /**
     * Replaces the list reference; passing null makes getInterpreters return null.
     */
    public VmrDetailInfo setInterpreters(ArrayList<InterpreterInfo> value) {
        mInterpreters = value;
        return this;
    }

    public ArrayList<MemberInfo> getParticipants() {
        return mParticipants;
    }

    /**
     * Same reference rule as setInterpreters: the caller keeps sharing the list it passes.
     */
    public VmrDetailInfo setParticipants(ArrayList<MemberInfo> value) {
        mParticipants = value;
        return this;
    }
}
