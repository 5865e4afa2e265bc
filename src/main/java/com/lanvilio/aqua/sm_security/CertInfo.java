/*
 * Holds the names and the enable and disable times of a certificate as a mutable value. It is
 * filled either by the full constructor or by setters that return this, so calls can be chained.
 * SmSecurity returns it for both the client and the root certificate.
 */
package com.lanvilio.aqua.sm_security;

public final class CertInfo {

    /**
     * Text fields start empty rather than null, but the full constructor and the setters store
     * whatever they are given, including null.
     */
    private String mCommonName = "";
    private String mOrganization = "";
    private String mOrganizationUnit = "";
    /**
     * Both times are -1 after the no-argument constructor. Their unit is not fixed by this class.
     */
    private long mCertEnableTime = -1;
    private long mCertDisableTime = -1;

    public CertInfo() {
    }

    public CertInfo(String mCommonName, String mOrganization, String mOrganizationUnit, long mCertEnableTime, long mCertDisableTime) {
        this.mCommonName = mCommonName;
        this.mOrganization = mOrganization;
        this.mOrganizationUnit = mOrganizationUnit;
        this.mCertEnableTime = mCertEnableTime;
        this.mCertDisableTime = mCertDisableTime;
    }

    @Override
    public String toString() {
        // Lists the fields in declaration order, each followed by a comma, so the output ends with
        // ",}". For example, a default instance prints
        // CertInfo{commonName=,organization=,organizationUnit=,certEnableTime=-1,certDisableTime=-1,}.
        return "CertInfo{" +
                "commonName=" + mCommonName + "," +
                "organization=" + mOrganization + "," +
                "organizationUnit=" + mOrganizationUnit + "," +
                "certEnableTime=" + mCertEnableTime + "," +
                "certDisableTime=" + mCertDisableTime + "," +
                "}";
    }

    public String getCommonName() {
        return mCommonName;
    }

    /**
     * Each setter stores the value as given and returns this, so new
     * CertInfo().setCommonName(a).setOrganization(b) builds an instance in one expression.
     */
    public CertInfo setCommonName(String mCommonName) {
        this.mCommonName = mCommonName;
        return this;
    }

    public String getOrganization() {
        return mOrganization;
    }

    public CertInfo setOrganization(String mOrganization) {
        this.mOrganization = mOrganization;
        return this;
    }

    public String getOrganizationUnit() {
        return mOrganizationUnit;
    }

    public CertInfo setOrganizationUnit(String mOrganizationUnit) {
        this.mOrganizationUnit = mOrganizationUnit;
        return this;
    }

    public long getCertEnableTime() {
        return mCertEnableTime;
    }

    public CertInfo setCertEnableTime(long mCertEnableTime) {
        this.mCertEnableTime = mCertEnableTime;
        return this;
    }

    public long getCertDisableTime() {
        return mCertDisableTime;
    }

    public CertInfo setCertDisableTime(long mCertDisableTime) {
        this.mCertDisableTime = mCertDisableTime;
        return this;
    }
}
