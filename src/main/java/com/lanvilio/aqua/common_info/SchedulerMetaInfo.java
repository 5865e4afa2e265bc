/*
 * Carries scheduler metadata: version strings for a phonebook API and a conference schedule API,
 * each with a list of supported entries, plus build, version, a web frontend server string and two
 * account strings. Instances are built empty or from a full argument list and then adjusted
 * through chainable setters that return this. Both lists are held by reference, since the
 * constructor, setters and getters pass the same ArrayList objects in and out without copying. A
 * caller that adds to a list returned by a getter therefore changes this object's state as well.
 */
package com.lanvilio.aqua.common_info;

import java.util.ArrayList;

public final class SchedulerMetaInfo {
    /**
     * Defaults are empty strings and fresh empty lists rather than null, so a default-constructed
     * instance can be printed or its lists iterated without null checks.
     */
    public SchedulerMetaInfo() {
        mPhonebookApiVersion = "";
        mPhonebookApiSupport = new ArrayList<String>();
        mConferenceScheduleApiVersion = "";
        mConferenceScheduleApiSupport = new ArrayList<String>();
        mBuild = "";
        mVersion = "";
        mWebFrontendServer = "";
        mVideoCustomerServiceAccount = "";
        mCloudVideoExperienceRoomAccount = "";
    }
    /**
     * Unlike the no-argument form, no defaults are applied here: null arguments are stored as
     * null, and the two lists become shared with the caller.
     */
    public SchedulerMetaInfo(String phonebookApiVersion, ArrayList<String> phonebookApiSupport, String conferenceScheduleApiVersion, ArrayList<String> conferenceScheduleApiSupport, String build, String version, String webFrontendServer, String videoCustomerServiceAccount, String cloudVideoExperienceRoomAccount) {
        mPhonebookApiVersion = phonebookApiVersion;
        mPhonebookApiSupport = phonebookApiSupport;
        mConferenceScheduleApiVersion = conferenceScheduleApiVersion;
        mConferenceScheduleApiSupport = conferenceScheduleApiSupport;
        mBuild = build;
        mVersion = version;
        mWebFrontendServer = webFrontendServer;
        mVideoCustomerServiceAccount = videoCustomerServiceAccount;
        mCloudVideoExperienceRoomAccount = cloudVideoExperienceRoomAccount;
    }

    /**
     * The lists print through ArrayList.toString, so an empty support list shows as [] and a null
     * one as null.
     */
    public String toString() {
        return "SchedulerMetaInfo{phonebookApiVersion=" + mPhonebookApiVersion    + ",phonebookApiSupport=" + mPhonebookApiSupport    + ",conferenceScheduleApiVersion=" + mConferenceScheduleApiVersion    + ",conferenceScheduleApiSupport=" + mConferenceScheduleApiSupport    + ",build=" + mBuild    + ",version=" + mVersion    + ",webFrontendServer=" + mWebFrontendServer    + ",videoCustomerServiceAccount=" + mVideoCustomerServiceAccount    + ",cloudVideoExperienceRoomAccount=" + mCloudVideoExperienceRoomAccount    + ",}";
    }

    public String getPhonebookApiVersion( ) {
        return mPhonebookApiVersion;
    }
    public SchedulerMetaInfo setPhonebookApiVersion(String phonebookApiVersion ) {
        mPhonebookApiVersion = phonebookApiVersion;
        return this;
    }

    public ArrayList<String> getPhonebookApiSupport( ) {
        return mPhonebookApiSupport;
    }
    /**
     * Replaces the list reference rather than merging entries; passing null makes later
     * getPhonebookApiSupport calls return null.
     */
    public SchedulerMetaInfo setPhonebookApiSupport(ArrayList<String> phonebookApiSupport ) {
        mPhonebookApiSupport = phonebookApiSupport;
        return this;
    }

    public String getConferenceScheduleApiVersion( ) {
        return mConferenceScheduleApiVersion;
    }
    public SchedulerMetaInfo setConferenceScheduleApiVersion(String conferenceScheduleApiVersion ) {
        mConferenceScheduleApiVersion = conferenceScheduleApiVersion;
        return this;
    }

    public ArrayList<String> getConferenceScheduleApiSupport( ) {
        return mConferenceScheduleApiSupport;
    }
    /**
     * Same replacement rule as setPhonebookApiSupport: the previous list is dropped, not cleared,
     * so anyone still holding it keeps its old contents.
     */
    public SchedulerMetaInfo setConferenceScheduleApiSupport(ArrayList<String> conferenceScheduleApiSupport ) {
        mConferenceScheduleApiSupport = conferenceScheduleApiSupport;
        return this;
    }

    public String getBuild( ) {
        return mBuild;
    }
    public SchedulerMetaInfo setBuild(String build ) {
        mBuild = build;
        return this;
    }

    public String getVersion( ) {
        return mVersion;
    }
    public SchedulerMetaInfo setVersion(String version ) {
        mVersion = version;
        return this;
    }

    public String getWebFrontendServer( ) {
        return mWebFrontendServer;
    }
    public SchedulerMetaInfo setWebFrontendServer(String webFrontendServer ) {
        mWebFrontendServer = webFrontendServer;
        return this;
    }

    public String getVideoCustomerServiceAccount( ) {
        return mVideoCustomerServiceAccount;
    }
    public SchedulerMetaInfo setVideoCustomerServiceAccount(String videoCustomerServiceAccount ) {
        mVideoCustomerServiceAccount = videoCustomerServiceAccount;
        return this;
    }

    public String getCloudVideoExperienceRoomAccount( ) {
        return mCloudVideoExperienceRoomAccount;
    }
    public SchedulerMetaInfo setCloudVideoExperienceRoomAccount(String cloudVideoExperienceRoomAccount ) {
        mCloudVideoExperienceRoomAccount = cloudVideoExperienceRoomAccount;
        return this;
    }

    private String mPhonebookApiVersion;
    private ArrayList<String> mPhonebookApiSupport;
    private String mConferenceScheduleApiVersion;
    private ArrayList<String> mConferenceScheduleApiSupport;
    private String mBuild;
    private String mVersion;
    private String mWebFrontendServer;
    private String mVideoCustomerServiceAccount;
    private String mCloudVideoExperienceRoomAccount;
}
