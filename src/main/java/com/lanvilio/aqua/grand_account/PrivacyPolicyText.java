/*
 * Holds one privacy policy text in two language fields, zh and en, as plain strings. Both default
 * to empty, and the setters return this so calls can chain.
 */
package com.lanvilio.aqua.grand_account;

public final class PrivacyPolicyText {

  public PrivacyPolicyText() {
    mZh = "";
    mEn = "";
  }

  public PrivacyPolicyText(String zh, String en) {
    mZh = zh;
    mEn = en;
  }

  public String toString() {
    return "PrivacyPolicyText{zh=" + this.mZh + ",en=" + this.mEn + ",}";
  }

  public String getZh() {
    return mZh;
  }

  public PrivacyPolicyText setZh(String zh) {
    mZh = zh;
    return this;
  }

  public String getEn() {
    return mEn;
  }

  public PrivacyPolicyText setEn(String en) {
    mEn = en;
    return this;
  }

  private String mZh;

  private String mEn;
}
