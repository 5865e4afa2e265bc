package com.lanvilio.sdk.base.account;

public enum UserGender {
    Secrecy,
    MAN,
    WOMAN
}
