/*
 * Three quality choices, with ordinals AUTO 0, HD 1 and SMOOTH 2.
 */
package com.lanvilio.core.data;

public enum VideoQuality {
    AUTO, HD, SMOOTH
}
