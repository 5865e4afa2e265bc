package com.lanvilio.naface.jni;

/**
 * Integer codes naming window kinds, numbered 0 to 2.
 */
public final class WindowType {
  public final static int NormalWindow = 0;
  public final static int LowLatancyWindow = 1;
  public final static int EfficientSwapWindow = 2;
}
