/*
 * Pairs a list of LoginUserInfo entries with one LoginAuthInfo, set through either constructor or
 * the chained setters.
 */
package com.lanvilio.aqua.grand_account;

import java.util.ArrayList;

public final class SsoAuthInfo {

  /**
   * Starts with an empty list and a new LoginAuthInfo, so neither getter returns null on a default
   * instance.
   */
  public SsoAuthInfo() {
    mAccountInfos = new ArrayList<>();
    mAuthInfo = new LoginAuthInfo();
  }

  public SsoAuthInfo(ArrayList<LoginUserInfo> accountInfos, LoginAuthInfo authInfo) {
    mAccountInfos = accountInfos;
    mAuthInfo = authInfo;
  }

  public String toString() {
    return "SsoAuthInfo{accountInfos=" + this.mAccountInfos + ",authInfo=" + this.mAuthInfo
        + ",}";
  }

  /**
   * Returns the stored list itself, not a copy, so changes the caller makes to it show up in this
   * object.
   */
  public ArrayList<LoginUserInfo> getAccountInfos() {
    return mAccountInfos;
  }

  public SsoAuthInfo setAccountInfos(ArrayList<LoginUserInfo> accountInfos) {
    mAccountInfos = accountInfos;
    return this;
  }

  public LoginAuthInfo getAuthInfo() {
    return mAuthInfo;
  }

  public SsoAuthInfo setAuthInfo(LoginAuthInfo authInfo) {
    mAuthInfo = authInfo;
    return this;
  }

  private ArrayList<LoginUserInfo> mAccountInfos;

  private LoginAuthInfo mAuthInfo;
}
