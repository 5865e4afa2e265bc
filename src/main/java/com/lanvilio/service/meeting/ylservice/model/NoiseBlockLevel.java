/*
 * Noise block strength levels in rising order, from Off up to High.
 */
package com.lanvilio.service.meeting.ylservice.model;

public enum NoiseBlockLevel {
    Off,
    Low,
    Middle,
    High
}
