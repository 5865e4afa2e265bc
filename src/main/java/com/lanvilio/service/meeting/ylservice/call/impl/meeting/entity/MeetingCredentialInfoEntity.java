/*
 * Carries the details used to join a meeting: a credential, its location, the meeting number,
 * whether an email, mobile number or verification code is needed, and a webinar registration link.
 * All fields are null or false until set.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

import com.lanvilio.base.utils.BizCodeModel;

/**
 * Adds its own fields on top of BizCodeModel.
 */
public class MeetingCredentialInfoEntity extends BizCodeModel {
    private String credential;      //凭证
    private String location;        //访问凭据
    private String meetingNum;      //会议号
    private boolean needEmail;      // 标记是否需要填写邮箱才能加入网络研讨会
    private boolean needMobile;     // 标记是否需要填写手机才能加入网络研讨会
    private String webinarRegisterLink  ;// 网络研讨会Web页面报名地址
    private boolean needVerifyCode;//会议入会是否需要入会验证码

    /**
     * Only this boolean getter uses the is prefix; needEmail and needMobile use get.
     */
    public boolean isNeedVerifyCode() {
        return needVerifyCode;
    }

    public void setNeedVerifyCode(boolean needVerifyCode) {
        this.needVerifyCode = needVerifyCode;
    }

    public void setCredential(String credential) {
        this.credential = credential;
    }
    public String getCredential() {
        return credential;
    }
    public void setLocation(String location) {
        this.location = location;
    }
    public String getLocation() {
        return location;
    }
    public void setMeetingNum(String meetingNum) {
        this.meetingNum = meetingNum;
    }
    public String getMeetingNum() {
        return meetingNum;
    }
    public void setNeedEmail(boolean needEmail) {
        this.needEmail = needEmail;
    }
    public boolean getNeedEmail() {
        return needEmail;
    }
    public void setNeedMobile(boolean needMobile) {
        this.needMobile = needMobile;
    }
    public boolean getNeedMobile() {
        return needMobile;
    }
    public void setWebinarRegisterLink(String webinarRegisterLink) {
        this.webinarRegisterLink = webinarRegisterLink;
    }
    public String getWebinarRegisterLink() {
        return webinarRegisterLink;
    }

    @Override
    public String toString() {
        // Prints only this class's fields, not those of BizCodeModel, and leaves out
        // needVerifyCode.
        return "MeetingCredentialInfoEntity{" +
                "credential='" + credential + '\'' +
                ", location='" + location + '\'' +
                ", meetingNum='" + meetingNum + '\'' +
                ", needEmail=" + needEmail +
                ", needMobile=" + needMobile +
                ", webinarRegisterLink='" + webinarRegisterLink + '\'' +
                '}';
    }
}
