/*
 * Enumerates identity kinds, Phone and Email, plus an Unknown value.
 */
package com.lanvilio.service.entranceservice.loginService.bean;

public enum IdentityTypeEntity {
    Unknown,
    Phone,
    Email
}
