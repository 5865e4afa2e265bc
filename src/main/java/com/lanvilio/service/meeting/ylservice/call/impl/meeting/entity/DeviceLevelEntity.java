/*
 * Orders device levels from VeryLow to High, with Invalid first at ordinal 0.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum DeviceLevelEntity {
    Invalid,VeryLow, Low, Medium, High
}
