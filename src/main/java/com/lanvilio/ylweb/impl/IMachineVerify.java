/*
 * Contract for a verification view that loads a URL and receives the mobile number, mobile code,
 * SMS business type and two-factor type.
 */
package com.lanvilio.ylweb.impl;

import com.lanvilio.ylservice.account.bean.TwoFactorType;

public interface IMachineVerify {

    void loadUrl(String url);

    void setMobileNumber(String value);

    void setMobileCode(String value);

    void setSmsBusinessType(int type);

    void setTwoFactorType(TwoFactorType twoFactorType);
}
