/*
 * Has no constants, so its variables can only hold null.
 */
package com.lanvilio.yltvcommon.abs.call.model;

public enum ServiceProjectionState {
}
