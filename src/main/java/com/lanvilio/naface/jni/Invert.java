/*
 * Integer codes for flipping along the X axis, the Y axis, both, or neither.
 */
package com.lanvilio.naface.jni;

public final class Invert {
  public final static int Both = -1;
  public final static int NoInvert = 0;
  public final static int AxisX = 1;
  public final static int AxisY = 2;
}
