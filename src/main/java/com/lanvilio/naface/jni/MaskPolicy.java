package com.lanvilio.naface.jni;

/**
 * Only the values 0 and 1 are defined.
 */
public final class MaskPolicy {
  /**
   *  @brief No mask.
   */
  public final static int NoMask = 0;

  /**
   *  @brief Has mask in this window.
   */
  public final static int Mask = 1;

}
