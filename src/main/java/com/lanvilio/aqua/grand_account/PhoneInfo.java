/*
 * Pairs a short number with an encrypted credential string. Both are stored and returned exactly
 * as given, with no decoding. Setters return this for chaining.
 */
package com.lanvilio.aqua.grand_account;

public final class PhoneInfo {

  /**
   * Both fields start empty rather than null, so a default instance can be read without null
   * checks.
   */
  public PhoneInfo() {
    mShortNumber = "";
    mEncryptedCredential = "";
  }

  public PhoneInfo(String shortNumber, String encryptedCredential) {
    mShortNumber = shortNumber;
    mEncryptedCredential = encryptedCredential;
  }

  public String toString() {
    return "PhoneInfo{shortNumber=" + this.mShortNumber + ",encryptedCredential="
        + this.mEncryptedCredential + ",}";
  }

  public String getShortNumber() {
    return mShortNumber;
  }

  public PhoneInfo setShortNumber(String shortNumber) {
    mShortNumber = shortNumber;
    return this;
  }

  public String getEncryptedCredential() {
    return mEncryptedCredential;
  }

  public PhoneInfo setEncryptedCredential(String encryptedCredential) {
    mEncryptedCredential = encryptedCredential;
    return this;
  }

  private String mShortNumber;

  private String mEncryptedCredential;
}
