/*
 * Describes one subject, a user or a device according to its type, with identity, contact and
 * classification fields, plus the enums those fields use. Every String getter except getMobileNo
 * returns "" for a null field. The list, the phone model and the enum fields start non-null (an
 * empty list, a new PhoneInfoModel, Invalid, Secrecy, Free, Invalid), but mSource starts null.
 * Setters store what they are given as is, so setGroupInfos(null) makes getGroupInfos return null.
 */
package com.lanvilio.ylservice.account.bean;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SubjectInfoModel {

    /**
     * getGroupInfos returns this same ArrayList, so adding to the returned list changes this
     * object. A list passed to setGroupInfos is shared with the caller, not copied.
     */
    private List<GroupInfoModel> groupInfos = new ArrayList<>();
    private String uid;
    private String name;
    private String namePinyinForSearch;
    private SubjectType type = SubjectType.Invalid;
    private String title;
    private SubjectGender gender = SubjectGender.Secrecy;
    private String mobile;
    private String mobileNo;
    private String email;
    private SubjectPayType subType = SubjectPayType.Free;
    private PhoneInfoModel mPhoneInfoModel = new PhoneInfoModel();
    /**
     * Starts as Invalid, so an object whose terminal type was never set can be told apart from a
     * real type.
     */
    private TerminalAccountType terminalAccountType = TerminalAccountType.Invalid;
    /**
     * 用户是否已经添加了mail
     */
    private boolean emailBound = false;

    /**
     * Has no initializer, so getSource returns null until setSource runs. A switch on it without a
     * null check throws NullPointerException.
     */
    private Source mSource;


    /**
     * Holds the pay state in the subType field, which defaults to Free.
     */
    public enum SubjectPayType{
        Free,
        Pay
    }

    public enum TerminalAccountType{
        Invalid ,
        LanvilioRoom,
        Sip,
        Video,
        Normal
    }

    public enum Source {
        Common,
        ThirdParty,//第三方access token登录
        ThirdPartyByManually//第三方手动登录
    }

    public boolean isEmailBound() {
        return emailBound;
    }

    public void setEmailBound(boolean emailBound) {

        this.emailBound = emailBound;
    }

    public List<GroupInfoModel> getGroupInfos() {
        return groupInfos;
    }

    public void setGroupInfos(List<GroupInfoModel> groupInfos) {
        this.groupInfos = groupInfos;
    }

    public String getUid() {
        return uid == null ? "" : uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getName() {
        return name == null ? "" : name;
    }

    /**
     * Unlike getMobile, returns the field unchanged, so the result can be null. mobile and
     * mobileNo are separate fields with separate setters.
     */
    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Reads the fields directly, so null strings print as 'null'. groupInfos and mPhoneInfoModel
     * print through their own toString.
     */
    @Override
    public String toString() {
        return "SubjectInfoModel{" +
                "groupInfos=" + groupInfos +
                ", uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", namePinyinForSearch='" + namePinyinForSearch + '\'' +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", gender=" + gender +
                ", mobile='" + mobile + '\'' +
                ", mobileNo='" + mobileNo + '\'' +
                ", email='" + email + '\'' +
                ", subType=" + subType +
                ", mPhoneInfoModel=" + mPhoneInfoModel +
                ", terminalAccountType=" + terminalAccountType +
                ", emailBound=" + emailBound +
                ", mSource="+ mSource+
                '}';
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamePinyinForSearch() {
        return namePinyinForSearch == null ? "" : namePinyinForSearch;
    }

    public void setNamePinyinForSearch(String namePinyinForSearch) {
        this.namePinyinForSearch = namePinyinForSearch;
    }

    public SubjectType getType() {
        return type;
    }

    public void setType(SubjectType type) {
        this.type = type;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SubjectGender getGender() {
        return gender;
    }

    public void setGender(SubjectGender gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile == null ? "" : mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }


    public enum SubjectType {
        /**
         * 无效类型
         */
        Invalid,
        /**
         * 用户类型
         */
        User,
        /**
         * 设备类型
         */
        Device,
    }

    public SubjectPayType getSubType() {
        return subType;
    }

    public void setSubType(SubjectPayType subType) {
        this.subType = subType;
    }

    public PhoneInfoModel getPhoneInfoModel() {
        return mPhoneInfoModel;
    }

    public void setPhoneInfoModel(PhoneInfoModel mPhoneInfoModel) {
        this.mPhoneInfoModel = mPhoneInfoModel;
    }

    public enum SubjectGender {
        /**
         * 保密
         */
        Secrecy,
        /**
         * 来自男性
         */
        Male,
        /**
         * 来自女性
         */
        Female
    }

    /**
     * No field or method in this class uses this enum.
     */
    public enum SubjectRole {
        /**
         * 普通用户
         */
        User,
        Device,
        /**
         * 后台上管理员
         */
        Administrator,

    }

    public Source getSource() {
        return mSource;
    }

    public void setSource(Source source) {
        mSource = source;
    }

    public TerminalAccountType getTerminalAccountType() {
        return terminalAccountType;
    }

    /**
     * Stores the argument as is. Passing null replaces the Invalid default, and
     * getTerminalAccountType then returns null.
     */
    public void setTerminalAccountType(TerminalAccountType terminalAccountTyp) {
        this.terminalAccountType = terminalAccountTyp;
    }
}
