/*
 * Enumerates pre-meeting screen states, from loading and preview through waiting, password,
 * network and approval.
 */
package com.lanvilio.yltvcommon.abs.call.model;

public enum PreMeetingState {

    INVALID,//默认状态
    LOADING,//点击加入时的状态
    PREVIEW,
    WAITING_HOST,
    WAITING_PREMEETING,
    WAITING_PREMEETING_FOR_HOST,
    INPUT_PASSWORD,

    CHECK_NETWORK,
    NEED_APPROVAL,
    PREPARE_MODE,
}
