/*
 * Four noise-blocking levels ordered from Off up to High.
 */
package com.lanvilio.service.phone.model;

public enum NoiseBlockLevel {
    Off, Low, Middle, High
}
