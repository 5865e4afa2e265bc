/*
 * Holds bar-level constants; MOBILE_DISPLAY_ID is the int display identifier 0.
 */
package com.lanvilio.ylmodulemeetinglayout.bar;

public interface BarConstants {
    int MOBILE_DISPLAY_ID = 0;
}
