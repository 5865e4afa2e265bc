/*
 * Source-retained annotation holding int constants: 0 for Email, 1 for PhoneNumber.
 */
package com.lanvilio.service.entranceservice.loginService.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TwoFactorBindType {
    int Email = 0;
    int PhoneNumber = 1;
}
