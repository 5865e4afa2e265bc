/*
 * Five levels, LEVEL_0 to LEVEL_4, with ordinals 0 to 4 and no other members.
 */
package com.lanvilio.service.meeting.ylservice.call.impl.media;

public enum MicEnergyLevel {
   LEVEL_0,
   LEVEL_1,
   LEVEL_2,
   LEVEL_3,
   LEVEL_4;
}
