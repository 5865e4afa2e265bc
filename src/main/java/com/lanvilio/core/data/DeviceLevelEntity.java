/*
 * Device levels ordered from Invalid to High, so ordinal() runs from 0 to 4.
 */
package com.lanvilio.core.data;

public enum DeviceLevelEntity {
    Invalid,
    VeryLow,
    Low,
    Medium,
    High
}
