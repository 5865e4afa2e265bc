/*
 * Pairs a list of LoginUserInfo entries with one LoginAuthInfo, set through either constructor or
 * the chained setters.
 */
package com.lanvilio.aqua.grand_account;

import java.util.ArrayList;

public final class SchemeAuthInfo {

  /**
   * Starts with an empty list and a new LoginAuthInfo, so neither getter returns null on a default
   * instance.
   */
  public SchemeAuthInfo() {
    mAccountInfos = new ArrayList<>();
    mAuthInfo = new LoginAuthInfo();
  }

  public SchemeAuthInfo(ArrayList<LoginUserInfo> accountInfos, LoginAuthInfo authInfo) {
    mAccountInfos = accountInfos;
    mAuthInfo = authInfo;
  }

  public String toString() {
    return "SchemeAuthInfo{accountInfos=" + this.mAccountInfos + ",authInfo=" + this.mAuthInfo
        + ",}";
  }

  /**
   * Returns the stored list itself, so adding to it changes this object. setAccountInfos likewise
   * keeps the caller's list rather than a copy.
   */
  public ArrayList<LoginUserInfo> getAccountInfos() {
    return mAccountInfos;
  }

  public SchemeAuthInfo setAccountInfos(ArrayList<LoginUserInfo> accountInfos) {
    mAccountInfos = accountInfos;
    return this;
  }

  public LoginAuthInfo getAuthInfo() {
    return mAuthInfo;
  }

  public SchemeAuthInfo setAuthInfo(LoginAuthInfo authInfo) {
    mAuthInfo = authInfo;
    return this;
  }

  private ArrayList<LoginUserInfo> mAccountInfos;

  private LoginAuthInfo mAuthInfo;
}
