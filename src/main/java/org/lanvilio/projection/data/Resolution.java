/*
 * Integer codes for resolution levels, from Invalid at 0 up to Pixel4K at 4.
 */
package org.lanvilio.projection.data;

public interface Resolution {

    int Invalid = 0;
    int Pixel720 = 1;
    int Pixel1080 = 2;
    int Pixel2K = 3;
    int Pixel4K = 4;

}
