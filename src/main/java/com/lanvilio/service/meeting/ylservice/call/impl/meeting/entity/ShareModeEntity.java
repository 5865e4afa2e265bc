/*
 * Lists the two share modes: HighDefinition and Smooth.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum ShareModeEntity {

    HighDefinition,

    Smooth

}
