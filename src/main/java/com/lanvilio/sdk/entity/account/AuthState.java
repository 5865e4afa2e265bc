/*
 * Account authorization state, either Authorized or Unauthorized.
 */
package com.lanvilio.sdk.entity.account;

public enum AuthState {
  Authorized,
  Unauthorized,
}
