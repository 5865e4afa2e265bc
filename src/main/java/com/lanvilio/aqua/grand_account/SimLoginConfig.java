/*
 * Holds a SIM login enable flag and its secret string. They default to false and empty, and the
 * setters return this for chaining.
 */
package com.lanvilio.aqua.grand_account;

public final class SimLoginConfig {

  public SimLoginConfig() {
    mEnable = false;
    mSimSecret = "";
  }

  public SimLoginConfig(boolean enable, String simSecret) {
    mEnable = enable;
    mSimSecret = simSecret;
  }

  /**
   * A non-null secret prints as "****" and a null one prints as "null", so the text never contains
   * the secret. getSimSecret still returns the stored value.
   */
  public String toString() {
    return "SimLoginConfig{enable=" + this.mEnable + ",simSecret=" + (this.mSimSecret == null ? null : "****") + ",}";
  }

  public boolean getEnable() {
    return mEnable;
  }

  public SimLoginConfig setEnable(boolean enable) {
    mEnable = enable;
    return this;
  }

  public String getSimSecret() {
    return mSimSecret;
  }

  public SimLoginConfig setSimSecret(String simSecret) {
    mSimSecret = simSecret;
    return this;
  }

  private boolean mEnable;

  private String mSimSecret;
}
