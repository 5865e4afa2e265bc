/*
 * Immutable value holder for the certificate details returned by getClientCertInfo and
 * getRootCertInfo; all five fields are final and set once in the constructor.
 */
package com.lanvilio.auth;

/**
 * 证书信息
 */
public class SmCertInfo {
    /** 公司名称 */
    public final String companyName;
    /** 组织名 */
    public final String organizationName;
    /** 组织单位名称 */
    public final String organizationUnit;
    /** 启用时间 */
    public final long enableTime;
    /** 停用时间 */
    public final long disableTime;

    /**
     * Stores each argument unchanged, without validation.
     */
    public SmCertInfo(String companyName, String organizationName, String organizationUnit, long enableTime, long disableTime) {
        this.companyName = companyName;
        this.organizationName = organizationName;
        this.organizationUnit = organizationUnit;
        this.enableTime = enableTime;
        this.disableTime = disableTime;
    }
}
