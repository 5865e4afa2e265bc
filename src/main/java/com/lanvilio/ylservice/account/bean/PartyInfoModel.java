/*
 * Describes the party an account belongs to: naming, location, realm, status and sales values,
 * held as plain fields behind getters and setters. String getters return "" for a null field. The
 * enum getters return null until set, and frozen and serviceLevel start at false and 0.
 * AccountSession hands out this class's PartySubType and PartySalesPattern, taken from the party
 * of its sub-account.
 */
package com.lanvilio.ylservice.account.bean;

//账户子信息
public class PartyInfoModel {

    private String area;

    private String country;

    private String domain;

    private boolean frozen;

    private String uid;

    private String name;

    private String number;

    private String realm;

    private PartyStatus status;

    private PartySubType subType;

    private String zoneId;

    private ServiceOwnership serviceOwnership;

    private PartySalesPattern salesPattern;

    private int serviceLevel;

    /**
     * Starts at 0, and set applies no range check.
     */
    public int getServiceLevel() {
        return serviceLevel;
    }

    public void setServiceLevel(int serviceLevel) {
        this.serviceLevel = serviceLevel;
    }

    public String getArea() {
        return area == null ? "" : area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCountry() {
        return country == null ? "" : country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getDomain() {
        return domain == null ? "" : domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public boolean getFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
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

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The number is kept as a String, so leading zeros survive; it is "" when unset.
     */
    public String getNumber() {
        return number == null ? "" : number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getRealm() {
        return realm == null ? "" : realm;
    }

    public void setRealm(String realm) {
        this.realm = realm;
    }

    /**
     * Returns null until setStatus is called, so a check against InService or NoService must allow
     * for null.
     */
    public PartyStatus getStatus() {
        return status;
    }

    public void setStatus(PartyStatus status) {
        this.status = status;
    }

    public PartySubType getSubType() {
        return subType;
    }

    public void setSubType(PartySubType subType) {
        this.subType = subType;
    }

    public String getZoneId() {
        return zoneId == null ? "" : zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public ServiceOwnership getServiceOwnership() {
        return serviceOwnership;
    }

    public void setServiceOwnership(ServiceOwnership serviceOwnership) {
        this.serviceOwnership = serviceOwnership;
    }

    /**
     * Returns null until set, unlike the String getters, which fall back to "".
     */
    public PartySalesPattern getSalesPattern() {
        return salesPattern;
    }

    public void setSalesPattern(PartySalesPattern salesPattern) {
        this.salesPattern = salesPattern;
    }

    /**
     * “NoService” 无服务
     * “InService” 有服务
     */
    public enum PartyStatus {
        NoService,
        InService
    }

    /**
     * 个人企业类型：
     * “Personal” 个人
     * “Enterprise” 企业
     */
    public enum PartySubType {
        Personal,
        Enterprise
    }

    /**
     * “ByUser” ：表示按照用户销售
     * “ByPort” ：表示按照端口销售
     */
    public enum PartySalesPattern {
        ByUser,
        ByPort
    }

    /**
     * Leaves out name, number and serviceLevel; enum fields print as their constant names or null.
     */
    @Override
    public String toString() {
        return "PartyInfoModel{" +
                "area='" + area + '\'' +
                ", country='" + country + '\'' +
                ", domain='" + domain + '\'' +
                ", frozen=" + frozen +
                ", uid='" + uid + '\'' +
                ", realm='" + realm + '\'' +
                ", status=" + status +
                ", subType=" + subType +
                ", zoneId='" + zoneId + '\'' +
                ", serviceOwnership=" + serviceOwnership +
                ", salesPattern=" + salesPattern +
                '}';
    }

    /**
     * Regions for serviceOwnership. That field is null until setServiceOwnership is called, and
     * toString prints the constant name.
     */
    public enum ServiceOwnership {
        China,
        Europe,
        America
    }
}
