/*
 * Account tenant mode: Invalid, Single or Multi, in that ordinal order.
 */
package com.lanvilio.sdk.entity.account;

public enum TenantMode {
  Invalid,
  Single,
  Multi,
}
