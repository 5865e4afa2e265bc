/*
 * Holds one party record as sixteen mutable fields: nine strings, two booleans and five ints.
 * Values go in through either constructor or the chained setters and come out through the getters.
 * toString renders every field in declaration order. No method validates a value or links one
 * field to another, so changing one field never affects the rest.
 */
package com.lanvilio.aqua.grand_account;

public final class PartyInfo {

  /**
   * Every string starts empty and every number starts at zero, so no getter on a fresh instance
   * returns null. By value, zero equals PartyStatus.NoService, PartySubType.Personal,
   * ServiceOwnership.China, PartySalesPattern.ByUser and ServiceLevel.Invalid.
   */
  public PartyInfo() {
    mArea = "";
    mRegion = "";
    mCountry = "";
    mDomain = "";
    mFrozen = false;
    mIsMigration = false;
    mUid = "";
    mName = "";
    mNumber = "";
    mRealm = "";
    mStatus = 0;
    mSubType = 0;
    mZoneId = "";
    mServiceOwnership = 0;
    mSalesPattern = 0;
    mServiceLevel = 0;
  }

  /**
   * Each argument is stored as given, with no null or range check. The order must match the field
   * order. Nine parameters are String and five are int, so swapping two of the same type still
   * compiles.
   */
  public PartyInfo(String area, String region, String country, String domain, boolean frozen,
      boolean isMigration, String uid, String name, String number, String realm, int status,
      int subType, String zoneId, int serviceOwnership, int salesPattern, int serviceLevel) {
    mArea = area;
    mRegion = region;
    mCountry = country;
    mDomain = domain;
    mFrozen = frozen;
    mIsMigration = isMigration;
    mUid = uid;
    mName = name;
    mNumber = number;
    mRealm = realm;
    mStatus = status;
    mSubType = subType;
    mZoneId = zoneId;
    mServiceOwnership = serviceOwnership;
    mSalesPattern = salesPattern;
    mServiceLevel = serviceLevel;
  }

  /**
   * Output looks like "PartyInfo{area=...,serviceLevel=...,}", with a comma before the closing
   * brace. A null string field prints as "null".
   */
  public String toString() {
    return "PartyInfo{area=" + this.mArea + ",region=" + this.mRegion + ",country=" + this.mCountry
        + ",domain=" + this.mDomain + ",frozen=" + this.mFrozen + ",isMigration=" + this.mIsMigration
        + ",uid=" + this.mUid + ",name=" + this.mName + ",number=" + this.mNumber + ",realm=" + this.mRealm
        + ",status=" + this.mStatus + ",subType=" + this.mSubType + ",zoneId=" + this.mZoneId
        + ",serviceOwnership=" + this.mServiceOwnership + ",salesPattern=" + this.mSalesPattern
        + ",serviceLevel=" + this.mServiceLevel + ",}";
  }

  public String getArea() {
    return mArea;
  }

  /**
   * Every setter returns this, so calls chain. For example, new
   * PartyInfo().setUid("u1").setStatus(PartyStatus.InService) gives uid "u1" and status 1, and
   * every other field keeps its default.
   */
  public PartyInfo setArea(String area) {
    mArea = area;
    return this;
  }

  public String getRegion() {
    return mRegion;
  }

  public PartyInfo setRegion(String region) {
    mRegion = region;
    return this;
  }

  public String getCountry() {
    return mCountry;
  }

  public PartyInfo setCountry(String country) {
    mCountry = country;
    return this;
  }

  public String getDomain() {
    return mDomain;
  }

  public PartyInfo setDomain(String domain) {
    mDomain = domain;
    return this;
  }

  public boolean getFrozen() {
    return mFrozen;
  }

  public PartyInfo setFrozen(boolean frozen) {
    mFrozen = frozen;
    return this;
  }

  public boolean getIsMigration() {
    return mIsMigration;
  }

  public PartyInfo setIsMigration(boolean isMigration) {
    mIsMigration = isMigration;
    return this;
  }

  public String getUid() {
    return mUid;
  }

  public PartyInfo setUid(String uid) {
    mUid = uid;
    return this;
  }

  public String getName() {
    return mName;
  }

  public PartyInfo setName(String name) {
    mName = name;
    return this;
  }

  public String getNumber() {
    return mNumber;
  }

  public PartyInfo setNumber(String number) {
    mNumber = number;
    return this;
  }

  public String getRealm() {
    return mRealm;
  }

  public PartyInfo setRealm(String realm) {
    mRealm = realm;
    return this;
  }

  public int getStatus() {
    return mStatus;
  }

  public PartyInfo setStatus(int status) {
    mStatus = status;
    return this;
  }

  public int getSubType() {
    return mSubType;
  }

  public PartyInfo setSubType(int subType) {
    mSubType = subType;
    return this;
  }

  public String getZoneId() {
    return mZoneId;
  }

  public PartyInfo setZoneId(String zoneId) {
    mZoneId = zoneId;
    return this;
  }

  public int getServiceOwnership() {
    return mServiceOwnership;
  }

  public PartyInfo setServiceOwnership(int serviceOwnership) {
    mServiceOwnership = serviceOwnership;
    return this;
  }

  public int getSalesPattern() {
    return mSalesPattern;
  }

  public PartyInfo setSalesPattern(int salesPattern) {
    mSalesPattern = salesPattern;
    return this;
  }

  public int getServiceLevel() {
    return mServiceLevel;
  }

  public PartyInfo setServiceLevel(int serviceLevel) {
    mServiceLevel = serviceLevel;
    return this;
  }

  private String mArea;

  private String mRegion;

  private String mCountry;

  private String mDomain;

  private boolean mFrozen;

  private boolean mIsMigration;

  private String mUid;

  private String mName;

  private String mNumber;

  private String mRealm;

  /**
   * This is a plain int, and nothing limits it to the PartyStatus constants. Any value passed
   * through the constructor or setter is kept.
   */
  private int mStatus;

  private int mSubType;

  private String mZoneId;

  private int mServiceOwnership;

  private int mSalesPattern;

  private int mServiceLevel;
}
