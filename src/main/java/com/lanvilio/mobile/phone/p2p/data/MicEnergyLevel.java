/*
 * Declares five enum constants, LEVEL_0 to LEVEL_4, with no fields or methods.
 */
package com.lanvilio.mobile.phone.p2p.data;

public enum MicEnergyLevel {
    LEVEL_0,
    LEVEL_1,
    LEVEL_2,
    LEVEL_3,
    LEVEL_4,
}
