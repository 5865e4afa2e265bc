package com.lanvilio.ylservice.account.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 调度服务的元信息：版本、接口支持列表与各服务账号/地址。
 */
public class SchedulerMetaInfoModel {
    private String build;
    private String cloudVideoExperienceRoomAccount;
    private List<String> conferenceScheduleApiSupport = new ArrayList<>();
    private String conferenceScheduleApiVersion;
    private List<String> phonebookApiSupport = new ArrayList<>();
    private String phonebookApiVersion;
    private String version;
    private String videoCustomerServiceAccount;
    private String webFrontendServer;

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getCloudVideoExperienceRoomAccount() {
        return cloudVideoExperienceRoomAccount;
    }

    public void setCloudVideoExperienceRoomAccount(String cloudVideoExperienceRoomAccount) {
        this.cloudVideoExperienceRoomAccount = cloudVideoExperienceRoomAccount;
    }

    public List<String> getConferenceScheduleApiSupport() {
        return conferenceScheduleApiSupport;
    }

    public void setConferenceScheduleApiSupport(List<String> conferenceScheduleApiSupport) {
        this.conferenceScheduleApiSupport = conferenceScheduleApiSupport;
    }

    public String getConferenceScheduleApiVersion() {
        return conferenceScheduleApiVersion;
    }

    public void setConferenceScheduleApiVersion(String conferenceScheduleApiVersion) {
        this.conferenceScheduleApiVersion = conferenceScheduleApiVersion;
    }

    public List<String> getPhonebookApiSupport() {
        return phonebookApiSupport;
    }

    public void setPhonebookApiSupport(List<String> phonebookApiSupport) {
        this.phonebookApiSupport = phonebookApiSupport;
    }

    public String getPhonebookApiVersion() {
        return phonebookApiVersion;
    }

    public void setPhonebookApiVersion(String phonebookApiVersion) {
        this.phonebookApiVersion = phonebookApiVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVideoCustomerServiceAccount() {
        return videoCustomerServiceAccount;
    }

    public void setVideoCustomerServiceAccount(String videoCustomerServiceAccount) {
        this.videoCustomerServiceAccount = videoCustomerServiceAccount;
    }

    public String getWebFrontendServer() {
        return webFrontendServer;
    }

    public void setWebFrontendServer(String webFrontendServer) {
        this.webFrontendServer = webFrontendServer;
    }
}
