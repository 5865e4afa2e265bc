/*
 * Enumerates phone call UI stages: IDLE plus six PHONE_-prefixed states.
 */
package com.lanvilio.yltvcommon.abs.call.model;

public enum PhoneUiState {
    IDLE,
    PHONE_CHECK_NETWORK,
    PHONE_INCOMING,
    PHONE_OUTGOING,
    PHONE_ANSWERING,
    PHONE_ESTABLISH,
    PHONE_FINISHING,
}
