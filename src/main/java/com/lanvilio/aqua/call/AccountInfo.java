/*
 * Mutable value holder for an account's type, numeric id and user name; each setter returns this
 * so calls can be chained, and toString prints all three fields.
 */
package com.lanvilio.aqua.call;

public final class AccountInfo {
  private int mAccountType;

  private int mAccountId;

  private String mUser;

  /**
   * Defaults are type 0, id 0 and an empty user, so getUser is non-null until null is passed in.
   */
  public AccountInfo() {
    mAccountType = 0;
    mAccountId = 0;
    mUser = "";
  }

  public AccountInfo(int accountType, int accountId, String user) {
    mAccountType = accountType;
    mAccountId = accountId;
    mUser = user;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("AccountInfo{");
    builder.append("accountType=").append(mAccountType).append(",");
    builder.append("accountId=").append(mAccountId).append(",");
    // The comma stays before the closing brace, e.g. type 1, id 2, user a gives
    // AccountInfo{accountType=1,accountId=2,user=a,}.
    builder.append("user=").append(mUser).append(",");
    builder.append("}");

    return builder.toString();
  }

  public int getAccountType() {
    return mAccountType;
  }

  public AccountInfo setAccountType(int accountType) {
    mAccountType = accountType;
    return this;
  }

  public int getAccountId() {
    return mAccountId;
  }

  public AccountInfo setAccountId(int accountId) {
    mAccountId = accountId;
    return this;
  }

  public String getUser() {
    return mUser;
  }

  public AccountInfo setUser(String user) {
    mUser = user;
    return this;
  }
}
