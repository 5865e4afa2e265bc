/*
 * Names the three audio stream kinds: main, share and sub.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.meeting.entity;

public enum AudioStreamTypeEntity {
    Main,
    Share,
    Sub,
}
