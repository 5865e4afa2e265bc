package com.lanvilio.service.meeting.ylservice.model;

/**
 * 呼叫协议
 */
public enum  Protocol {
    /**
     * SIP
     */
    SIP,
    /**
     * H323
     */
    H323,
    /**
     * HTTP
     */
    HTTP,
}
