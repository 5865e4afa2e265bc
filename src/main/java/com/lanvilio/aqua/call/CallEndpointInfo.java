/*
 * Mutable pair of a phone-mode flag and an endpoint id string; setters return this for chaining
 * and toString prints both fields.
 */
package com.lanvilio.aqua.call;

public final class CallEndpointInfo {
  private boolean mIsPhoneMode;

  private String mEndpointId;

  /**
   * Defaults to false and an empty id, so getEndpointId is non-null until a setter or the other
   * constructor passes null.
   */
  public CallEndpointInfo() {
    mIsPhoneMode = false;
    mEndpointId = "";
  }

  public CallEndpointInfo(boolean isPhoneMode, String endpointId) {
    mIsPhoneMode = isPhoneMode;
    mEndpointId = endpointId;
  }

  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("CallEndpointInfo{");
    builder.append("isPhoneMode=").append(mIsPhoneMode).append(",");
    // The trailing comma stays, e.g. CallEndpointInfo{isPhoneMode=true,endpointId=e1,}.
    builder.append("endpointId=").append(mEndpointId).append(",");
    builder.append("}");

    return builder.toString();
  }

  public boolean getIsPhoneMode() {
    return mIsPhoneMode;
  }

  public CallEndpointInfo setIsPhoneMode(boolean isPhoneMode) {
    mIsPhoneMode = isPhoneMode;
    return this;
  }

  public String getEndpointId() {
    return mEndpointId;
  }

  public CallEndpointInfo setEndpointId(String endpointId) {
    mEndpointId = endpointId;
    return this;
  }
}
